/*
 * Handles the submit-order response. On success it hides the progress, shows a toast, broadcasts
 * submit-success, stores binding step 1, sets result code 1000 and finishes after 600 ms. On error
 * it hides the progress and shows the message but keeps the screen open.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.PreferenceUtils;

class VerifyOrderCallback implements ApiCallback {

    final VerifyOrderActivity activity;

    VerifyOrderCallback(VerifyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onOrderSubmitted((String) data);
    }

    public void onOrderSubmitted(String result) {
        activity.hideProgress();
        // No toast is shown once the activity is already finishing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "订单创建成功", Toast.LENGTH_SHORT).show();
        }

        activity.sendBroadcast(new Intent("com.tech.mangotab.SUBMIT_ORDER_SUCCESS"));
        PreferenceUtils.putInt(activity, "bindingStep", 1);
        activity.setResult(1000);
        activity.finishDelayed(600L);
    }

    @Override
    public void onError(String message) {
        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
