/*
 * Handles a prepay response exactly as WxPrepayAltCallback does: present PayParams lead to API
 * creation and a pay request, while a null payload or an error shows the fixed failure toast.
 */
package com.tech.mangotab;

import android.util.Log;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.PayParams;
import com.tech.mangotab.pay2.WxPayHelper;

class WxPrepayCallback implements ApiCallback {

    final ShoppingMongotabPayActivity activity;

    WxPrepayCallback(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    public void handlePrepay(PayParams params) {
        // A null payload only shows the toast; the pay receiver stays registered, unlike on the
        // error path.
        if (params == null) {
            if (activity != null)
                Toast.makeText(activity, "创建微信预支付订单失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // createApi runs with the params' appId before sendPayRequest is given the same params.
        WxPayHelper.createApi(activity, params.appId);
        WxPayHelper.sendPayRequest(params);
    }

    @Override
    public void onSuccess(Object data) {
        handlePrepay((PayParams) data);
    }

    @Override
    public void onError(String message) {
        if (activity != null)
            Toast.makeText(activity, "创建微信预支付订单失败", Toast.LENGTH_SHORT).show();
        // The error text is only logged; the user sees the fixed message, and unregistering stops
        // waiting for a pay result broadcast.
        Log.w("ShoppingMongotabPayActivity", message);
        activity.unregisterPayReceiver();
    }
}
