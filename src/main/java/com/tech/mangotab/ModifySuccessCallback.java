/*
 * Callback for a settings change request on the sensor state screen. On success it hides the
 * progress bar and locks the controls. It then stores a new Timer in the activity's shared timer
 * field, schedules a StatePollTask on it, and toasts success. On error it hides progress and shows
 * the message, but only while the screen is not finishing.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class ModifySuccessCallback implements ApiCallback {
   final SensorStateActivity activity;

    ModifySuccessCallback(SensorStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        onModifySuccess((String) data);
    }

    public void onModifySuccess(String result) {
        this.activity.hideProgressBar();
        this.activity.disableControls();
        // Poll the device state every 5 seconds, starting after 1 second
            this.activity.timer = new java.util.Timer();
        this.activity.timer.schedule(new StatePollTask(this), 1000L, 5000L);
        Toast.makeText(this.activity, "修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {
        if (!this.activity.isFinishing()) {
            this.activity.hideProgressBar();
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
