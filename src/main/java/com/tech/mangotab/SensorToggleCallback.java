/*
 * Callback for switching a sensor on or off, carrying the requested state. On success it applies
 * that state, shows the matching toast, and shows or hides the detail rule section. On error it
 * sets the switch to the opposite state and shows the message.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class SensorToggleCallback implements ApiCallback {
   final SensorRuleNewActivity activity;

    private final boolean enable;

    SensorToggleCallback(SensorRuleNewActivity owner, boolean enable) {
        this.activity = owner;
        this.enable = enable;
    }

    @Override
    public void onSuccess(Object data) {
        onToggleSuccess((String) data);
    }

    public void onToggleSuccess(String result) {
        this.activity.setOnOffState(this.enable);
        if (this.enable) {
            Toast.makeText(this.activity, "传感器已开启", Toast.LENGTH_SHORT).show();
            this.activity.showDetailRule();
        } else {
            Toast.makeText(this.activity, "传感器已关闭", Toast.LENGTH_SHORT).show();
            this.activity.hideDetailRule();
        }
        // The broadcast goes out for both on and off, after the UI has been updated.
        this.activity.sendBroadcast(new Intent("com.tech.mangotab.UPDATE_SENSOR_DATA"));
    }

    @Override
    public void onError(String message) {
        // Revert the switch to its previous state
        this.activity.setOnOffState(!this.enable);
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
