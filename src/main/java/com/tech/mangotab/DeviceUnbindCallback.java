/*
 * Callback for a device unbind request from the sensor state screen. On success it removes the
 * push tag built from the account token and broadcasts a sensor data update. It then shows a toast
 * if the screen is still alive and closes the screen after 300 ms. On error it only shows the
 * message, and only while the screen is not finishing.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class DeviceUnbindCallback implements ApiCallback {
    final SensorStateActivity activity;

    DeviceUnbindCallback(SensorStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload is cast to String, so any other type throws ClassCastException.
        onUnbindSuccess((String) data);
    }

    public void onUnbindSuccess(String result) {
        // Stop receiving pushes tagged with this account
        String tag = com.tech.mangotab.util.CommonUtils.replaceSymbols(com.tech.mangotab.elder.AccountManager.getInstance(this.activity).getToken());
            java.util.List<String> tags = new java.util.ArrayList<String>();
            tags.add(tag);
        com.baidu.android.pushservice.PushManager.delTags(this.activity, tags);
        this.activity.sendBroadcast(new Intent("com.tech.mangotab.UPDATE_SENSOR_DATA"));
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, "已成功解除与此设备的绑定！", Toast.LENGTH_SHORT).show();
        }
        this.activity.finishDelayed(300L);
    }

    @Override
    public void onError(String message) {
        if (!this.activity.isFinishing()) {
            Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
