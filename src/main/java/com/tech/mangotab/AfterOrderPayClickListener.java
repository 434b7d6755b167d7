/*
 * Click handler that opens the payment screen with the activity's current order id and order type
 * 1, then finishes the after-order screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

class AfterOrderPayClickListener implements View.OnClickListener {
   final ShoppingMongotabAfterOrderActivity activity;

    AfterOrderPayClickListener(ShoppingMongotabAfterOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, com.tech.mangotab.ShoppingMongotabPayActivity.class);
        intent.putExtra("RECEIVER_ORDERID", this.activity.orderId);
        intent.putExtra("RECEIVER_ORDERTYPE", 1);
        this.activity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so pressing back
        // from payment skips it.
        this.activity.finish();
    }
}
