/*
 * Routes the fragment's two broadcast actions: a sensor data update reloads the dashboard and a
 * submitted order reloads the order status, both without the loading indicator. Any other action
 * is ignored.
 */
package com.tech.mangotab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SensorReceiver extends BroadcastReceiver {

    final SensorFragment fragment;

    SensorReceiver(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.tech.mangotab.UPDATE_SENSOR_DATA".equals(action)) {
            fragment.loadHubInfo(false);
        } else if ("com.tech.mangotab.SUBMIT_ORDER_SUCCESS".equals(action)) {
            fragment.refreshOrderStatus(false);
        }
    }
}
