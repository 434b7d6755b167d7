/*
 * Reports the result of a purchase request in a toast. Success shows a fixed success message
 * whatever string payload arrives, and failure shows the error message for longer.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class CinemaPurchaseCallback implements ApiCallback {

    final ShoppingMongotabPayActivity activity;

    CinemaPurchaseCallback(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onPurchaseSuccess((String) data);
    }

    public void onPurchaseSuccess(String result) {
        Toast.makeText(activity, "影集购买成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
