/*
 * Handles the mark-read button in the sensor message dialog by asking HubSensorManager to mark one
 * sensor code's notices read.
 */
package com.tech.mangotab;

import android.app.AlertDialog;
import android.view.View;

import com.tech.mangotab.model2.HubSensorManager;

class MarkReadClickListener implements View.OnClickListener {

    final SensorFragment fragment;
    private final String sensorCode;
    private final AlertDialog dialog;

    MarkReadClickListener(SensorFragment fragment, String sensorCode, AlertDialog dialog) {
        this.fragment = fragment;
        this.sensorCode = sensorCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HubSensorManager mm = HubSensorManager.getInstance(fragment.getActivity());
        // messageId is the first message's id from the latest list load; it stays 0 if no message
        // has loaded yet.
        mm.markNotifyRead(String.valueOf(fragment.messageId), sensorCode, new MarkReadCallback(this, dialog));
    }
}
