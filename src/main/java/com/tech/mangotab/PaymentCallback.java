package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.ui.PayResultCallback;
import com.tech.mangotab.util.PreferenceUtils;

/**
 * Treats dismissal of the payment view as success: it confirms the order and stores step 2
 * (waiting) before the server replies.
 */
class PaymentCallback implements PayResultCallback {

    final SensorFragment fragment;

    PaymentCallback(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.submitOrder();
        PreferenceUtils.putInt(fragment.c(), "bindingStep", 2);
        if (!fragment.c().isFinishing()) {
            Toast.makeText(fragment.c(), "支付成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSelected(String name, String number) {
        if (!fragment.c().isFinishing()) {
            Toast.makeText(fragment.c(), number, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
