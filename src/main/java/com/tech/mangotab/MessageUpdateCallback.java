/*
 * Handles the result of updating a message in MessageActivity. Both failure and success re-enable
 * the save button. Failure also hides the progress and shows the error. Success broadcasts both
 * list-change actions, shows a fixed toast and finishes after 1000 ms.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class MessageUpdateCallback implements ApiCallback {

    MessageUpdateCallback(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onError(String error) {
        activity.saveButton.setEnabled(true);
        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onSuccess(Object obj) {
        onUpdateSuccess((String) obj);
    }

    public void onUpdateSuccess(String s) {
        activity.saveButton.setEnabled(true);
        // Both actions are sent on every update, because no repeat value is checked here.
        activity.sendBroadcast(new Intent("com.tech.mangotab.ONCE_PLAY_MSG_CHANGE"));
        activity.sendBroadcast(new Intent("com.tech.mangotab.REPEAT_PLAY_MSG_CHANGE"));
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "\u8D34\u5FC3\u8BDD\u4FEE\u6539\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
        activity.finishDelayed(1000L);
    }

    final MessageActivity activity;
}
