/*
 * Click handler for submitting an order. It builds the request and asks the activity to validate
 * it. Depending on the result and on login state, it then creates or submits the order, or opens
 * receiver info entry.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.model2.OrderInfo;

class ShoppingSubmitClickListener implements View.OnClickListener {
   final ShoppingMongotabNewActivity activity;

    ShoppingSubmitClickListener(ShoppingMongotabNewActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        OrderInfo request = this.activity.buildOrderRequest();
        int validate = this.activity.validateOrder(request);
        // 2: order is valid, 0: receiver info still missing
        if (validate == 2) {
            if (AccountManager.getInstance(this.activity).isLoggedIn()) {
                this.activity.createOrder(request);
            } else {
                this.activity.submitOrder(request);
            }
        } else if (validate == 0) {
            Intent intent = new Intent(this.activity, ShoppingMongotabReceiveInfoActivity.class);
            this.activity.startActivityForResult(intent, 103);
        }
    }
}
