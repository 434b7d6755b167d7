/*
 * Receives the pay result broadcast. A true success extra sets the order kind to WXPAY and
 * continues with startPayByType, while a missing or false extra unregisters the pay receiver.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WxPayReceiver extends BroadcastReceiver {

    final ShoppingMongotabPayActivity activity;

    public WxPayReceiver(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("success", false)) {
            activity.orderKind = "WXPAY";
            activity.startPayByType();
        } else {
            activity.unregisterPayReceiver();
        }
    }
}
