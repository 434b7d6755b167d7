/*
 * Callback for saving a rule. On success, and only while the activity is not finishing, it
 * broadcasts a sensor data update and shows a saved toast. It then posts a
 * FinishWithResultRunnable on the submit button, which closes the screen with a result after 500
 * ms. On error it only shows the message.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class RuleSaveCallback2 implements ApiCallback {
   final SensorRuleNewActivity activity;

    RuleSaveCallback2(SensorRuleNewActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onSuccess(Object data) {
        onSaveSuccess((String) data);
    }

    public void onSaveSuccess(String result) {
        if (!this.activity.isFinishing()) {
            this.activity.sendBroadcast(new Intent("com.tech.mangotab.UPDATE_SENSOR_DATA"));
            Toast.makeText(this.activity, "规则保存成功", Toast.LENGTH_SHORT).show();
            this.activity.submitButton.postDelayed(new FinishWithResultRunnable(this), 500L);
        }
    }

    @Override
    public void onError(String message) {
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
