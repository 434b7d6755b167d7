/*
 * Callback for creating a shopping order. On success it hides progress, stores the returned id on
 * the activity, and opens the payment screen with that id and order type 1. It then saves
 * bindingStep 1 in preferences and closes the shopping screen after 600 ms. On error it shows the
 * message and also closes after 600 ms.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.PreferenceUtils;

class OrderCreateCallback implements ApiCallback {
    final ShoppingMongotabNewActivity activity;

    OrderCreateCallback(ShoppingMongotabNewActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(Object data) {
        onOrderCreated((String) data);
    }

    public void onOrderCreated(String orderId) {
        this.activity.hideProgress();
        Toast.makeText(this.activity, "订单创建成功", Toast.LENGTH_SHORT).show();
        // The id must be stored first, because the intent extra below reads it back from this
        // field.
        this.activity.orderId = orderId;
        Intent intent = new Intent(this.activity, ShoppingMongotabPayActivity.class);
        intent.putExtra("RECEIVER_ORDERID", this.activity.orderId);
        intent.putExtra("RECEIVER_ORDERTYPE", 1);
        this.activity.startActivity(intent);
        PreferenceUtils.putInt(this.activity, "bindingStep", 1);
        this.activity.finishDelayed(600L);
    }

    @Override
    public void onError(String message) {
        this.activity.hideProgress();
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
        this.activity.finishDelayed(600L);
    }
}
