/*
 * Opens the login screen from the product brief screen, passing true as the second argument of
 * LoginActivity.start.
 */
package com.tech.mangotab;

import android.view.View;

class ProductBriefLoginListener implements View.OnClickListener
{
    final ProductBriefActivity activity;

    ProductBriefLoginListener(ProductBriefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        LoginActivity.start(activity, true);
    }
}
