/*
 * Shows the string returned by a request in the product page's delivery-days text, or shows the
 * error message in a toast when the request fails.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class ShowStatusCallback implements ApiCallback {

    final ShoppingMongotabNewActivity activity;

    ShowStatusCallback(ShoppingMongotabNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        showStatus((String) data);
    }

    public void showStatus(String str) {
        activity.deliveryDaysText.setText(str);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
