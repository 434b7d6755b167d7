/*
 * Handles the update result for MessageActivityNew. Both paths hide the progress. Failure shows
 * the error. Success sends the change broadcasts, shows a fixed toast and finishes the activity
 * after 1000 ms.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class NewUpdateCallback implements ApiCallback {

    NewUpdateCallback(MessageActivityNew messageactivitynew) {
        activity = messageactivitynew;
    }

    public void onError(String error) {

        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onSuccess(Object obj) {
        onUpdateSuccess((String) obj);
    }

    public void onUpdateSuccess(String s) {
        // Unlike the save and delete callbacks, this one hides the progress before sending the
        // broadcasts.
        activity.hideProgress();
        activity.sendChangeBroadcasts();

        if (!activity.isFinishing()) {
            Toast.makeText(activity, "\u8D34\u5FC3\u8BDD\u4FEE\u6539\u6210\u529F!", Toast.LENGTH_SHORT).show();
        }
        activity.finishDelayed(1000L);
    }

    final MessageActivityNew activity;
}
