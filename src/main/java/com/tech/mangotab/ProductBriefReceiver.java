/*
 * Finishes the product brief screen on any broadcast it receives; the intent's action and extras
 * are not checked.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProductBriefReceiver extends BroadcastReceiver
{
    final ProductBriefActivity activity;

    ProductBriefReceiver(ProductBriefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.finish();
    }
}
