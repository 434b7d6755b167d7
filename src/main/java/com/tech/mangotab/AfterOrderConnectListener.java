/*
 * Click handler that opens the phone dialer prefilled with the owning activity's service number;
 * ACTION_DIAL only shows the dialer, and the user still places the call.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 联系客服：打开拨号界面，号码为订单页的客服电话。
 */
class AfterOrderConnectListener implements View.OnClickListener {
    final ShoppingMongotabAfterOrderActivity activity;

    AfterOrderConnectListener(ShoppingMongotabAfterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // servicePhone is read at click time, so a value set after this listener is made is still
        // used.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.servicePhone)));
    }
}
