/*
 * Handles the create-order response on the product page. On success it hides the progress, stores
 * the returned token and the session's mobile number as the account, records the order id, opens
 * the pay activity with order type 1 and finishes the page after 600 ms. On error it hides the
 * progress, shows the message and still finishes the page after the same delay.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.CreateOrderResult;
import com.tech.mangotab.model2.OrderInfo;

class OrderCreateCallback2 implements ApiCallback {

    private final OrderInfo session;
    final ShoppingMongotabNewActivity activity;

    OrderCreateCallback2(ShoppingMongotabNewActivity activity, OrderInfo session) {
        this.activity = activity;
        this.session = session;
    }

    public void onOrderCreated(CreateOrderResult result) {
        activity.hideProgress();
        // No toast is shown once the activity is finishing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "订单创建成功", Toast.LENGTH_SHORT).show();
        }

        activity.sendBroadcast(new Intent("com.tech.mangotab.EXIT_PRODUCT_BRIEF"));
        AccountManager.getInstance(activity).setToken(result.uc);
        AccountManager.getInstance(activity).setUserId(session.getMobile());
        activity.orderId = result.orderId;

        // Type 1 marks an order created on this page; OrderPayClick opens the same screen with
        // type 2 and extra package fields.
        Intent intent = new Intent(activity, ShoppingMongotabPayActivity.class);
        intent.putExtra("RECEIVER_ORDERID", activity.orderId);
        intent.putExtra("RECEIVER_ORDERTYPE", 1);
        activity.startActivity(intent);
        activity.finishDelayed(600L);
    }

    @Override
    public void onSuccess(Object data) {
        onOrderCreated((CreateOrderResult) data);
    }

    @Override
    public void onError(String message) {
        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        activity.finishDelayed(600L);
    }
}
