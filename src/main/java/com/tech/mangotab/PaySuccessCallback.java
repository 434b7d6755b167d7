/*
 * Reports a payment call in a long toast. Success shows a fixed message whatever string comes
 * back, and failure shows the error message. The payload is cast to String but not otherwise used.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class PaySuccessCallback implements ApiCallback {

    final ShoppingMongotabPayActivity activity;

    PaySuccessCallback(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onPaySuccess((String) data);
    }

    public void onPaySuccess(String result) {
        Toast.makeText(activity, "支付成功！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
