/*
 * Handles the save result for MessageActivityNew. Success sends the activity's change broadcasts,
 * hides the progress, shows a fixed toast and finishes after 1000 ms. Failure hides the progress
 * and shows the error.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class NewSaveCallback implements ApiCallback {

    NewSaveCallback(MessageActivityNew messageactivitynew) {
        activity = messageactivitynew;
    }

    public void onError(String error) {
        activity.hideProgress();
        if (!activity.isFinishing()) {
            // Errors use Toast.LENGTH_LONG; the success toast uses LENGTH_SHORT.
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
    }

    public void onSuccess(Object obj) {
        onSaveSuccess((String) obj);
    }

    public void onSaveSuccess(String s) {
        // The broadcasts are sent before the finishing check, so listeners learn of the change
        // even when the activity is already finishing.
        activity.sendChangeBroadcasts();

        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "\u8D34\u5FC3\u8BDD\u4FDD\u5B58\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
        activity.finishDelayed(1000L);
    }

    final MessageActivityNew activity;
}
