/*
 * Reports the outcome of binding the device to the user's account on the BindingMangoTabActivity
 * screen. Both outcomes hide the progress indicator first. Success shows the result string as a
 * long toast. An error means either the device is already bound to someone else, which triggers a
 * rebind question, or a general failure shown as a short toast.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class BindingCallback implements ApiCallback {
    final BindingMangoTabActivity activity;
    private final boolean isAutoLogin;

    BindingCallback(BindingMangoTabActivity activity, boolean isAutoLogin){
        this.activity = activity;
        this.isAutoLogin = isAutoLogin;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so any other result type throws ClassCastException here.
        showMessage((String) result);
    };

    public void showMessage(String message) {
        activity.hideProgress();
        // No toast is shown while the activity is finishing.
        if (!activity.isFinishing()){
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(String error) {
        activity.hideProgress();
        // An error such as "HAS_BEEN_ANOTHER_ACCOUNT_BOUND|abc" splits on the pipe into the
        // account "abc", which goes into a dialog asking whether to rebind the device to the
        // current account.
        if (error != null && error.startsWith("HAS_BEEN_ANOTHER_ACCOUNT_BOUND")){
            String[] errors = error.split("\\|");
            // Without a second part after the pipe, nothing is shown at all.
            if (errors.length >= 2){
                String account = errors[1];
                activity.showMessageDialog("此芒果贴已经和" + account + "账号绑定，是否改绑到您的账号？");
            }
        } else {
            if (!activity.isFinishing()){
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                // The verify-code countdown is stopped only when this is not an automatic login.
                if (!isAutoLogin) {
                    activity.verifyCodeButton.stopCountdown();
                }
            }
        }
    }
}
