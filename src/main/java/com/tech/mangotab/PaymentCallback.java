/*
 * Receives payment outcomes from the unbound view's pay flow and turns a success into a
 * server-side order confirmation; a failure only shows the message it was given.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.ui.PayResultCallback;
import com.tech.mangotab.util.PreferenceUtils;

/**
 * A successful payment confirms the order and stores step 2 (waiting) before the server replies.
 */
class PaymentCallback implements PayResultCallback {

    final SensorFragment fragment;

    PaymentCallback(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySucceeded() {
        fragment.submitOrder();
        PreferenceUtils.putInt(fragment.getActivity(), "bindingStep", 2);
        // The toast is skipped once the hosting activity is finishing.
        if (!fragment.getActivity().isFinishing()) {
            Toast.makeText(fragment.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPayFailed(String status, String message) {
        if (!fragment.getActivity().isFinishing()) {
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
