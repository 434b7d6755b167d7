/*
 * Opens the registration screen from the product brief screen on click.
 */
package com.tech.mangotab;

import android.view.View;

class ProductBriefRegisterListener implements View.OnClickListener
{
    final ProductBriefActivity activity;

    ProductBriefRegisterListener(ProductBriefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        RegisterActivity.start(activity);
    }
}
