/*
 * Opens the product detail screen from the product brief screen on click.
 */
package com.tech.mangotab;

import android.view.View;

class ProductDetailOpenListener implements View.OnClickListener
{
    final ProductBriefActivity activity;

    ProductDetailOpenListener(ProductBriefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ProductDetailActivity.start(activity);
    }
}
