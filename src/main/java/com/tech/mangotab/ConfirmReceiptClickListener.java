/*
 * Click handler on the after-order screen that only shows a long "confirm receipt" toast. It sends
 * no request and leaves the screen open.
 */
package com.tech.mangotab;

import android.view.View;
import android.widget.Toast;

class ConfirmReceiptClickListener implements View.OnClickListener {
   final ShoppingMongotabAfterOrderActivity activity;

    ConfirmReceiptClickListener(ShoppingMongotabAfterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.activity.getApplicationContext(), "确认收货", Toast.LENGTH_LONG).show();
    }
}
