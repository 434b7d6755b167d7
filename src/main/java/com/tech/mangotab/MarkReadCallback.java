/*
 * Receives the mark-read reply for the sensor message dialog. On success it broadcasts
 * UPDATE_SENSOR_DATA, which SensorReceiver turns into a quiet dashboard reload; on both success
 * and error the dialog is closed.
 */
package com.tech.mangotab;

import android.app.AlertDialog;
import android.content.Intent;

import com.tech.mangotab.elder.ApiCallback;

class MarkReadCallback implements ApiCallback {

    final MarkReadClickListener outer;
    private final AlertDialog dialog;

    MarkReadCallback(MarkReadClickListener outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        onMarkRead((String) result);
    }

    public void onMarkRead(String msg) {
        outer.fragment.getActivity().sendBroadcast(new Intent("com.tech.mangotab.UPDATE_SENSOR_DATA"));
        dialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        dialog.dismiss();
    }
}
