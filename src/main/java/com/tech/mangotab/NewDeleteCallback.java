/*
 * Handles the delete result for MessageActivityNew. Errors hide the progress and show the error
 * text. Success sends the activity's change broadcasts, hides the progress, shows a fixed toast
 * and finishes the activity after 1000 ms.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class NewDeleteCallback implements ApiCallback {

    NewDeleteCallback(MessageActivityNew messageactivitynew) {
        activity = messageactivitynew;
    }

    public void onError(String error) {

        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onSuccess(Object obj) {
        onDeleteSuccess((String) obj);
    }

    public void onDeleteSuccess(String s) {

        activity.sendChangeBroadcasts();
        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "\u8D34\u5FC3\u8BDD\u5220\u9664\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
        activity.finishDelayed(1000L);
    }

    final MessageActivityNew activity;
}
