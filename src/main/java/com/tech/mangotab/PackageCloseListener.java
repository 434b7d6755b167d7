/*
 * Closes the package shopping screen on click without setting a result.
 */
package com.tech.mangotab;

import android.view.View;

class PackageCloseListener implements View.OnClickListener
{
    final PackageShoppingActivity activity;

    PackageCloseListener(PackageShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
