/*
 * Handles the result of deleting a message from MessageActivity. On error it hides the progress
 * and shows the error text. On success it broadcasts a change for the message's play list, shows a
 * fixed toast and closes the activity after a delay.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class MessageDeleteCallback implements ApiCallback {

    MessageDeleteCallback(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onError(String error) {
        activity.hideProgress();
        // The toast is skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onSuccess(Object obj) {
        onDeleteSuccess((String) obj);
    }

    public void onDeleteSuccess(String s) {
        String action;
        // A repeatType of 0 selects the once-play action, and any other value selects the
        // repeat-play action.
        if (activity.repeatType == 0) {
            action = "com.tech.mangotab.ONCE_PLAY_MSG_CHANGE";
        } else {

            action = "com.tech.mangotab.REPEAT_PLAY_MSG_CHANGE";
        }
        activity.sendBroadcast(new Intent(action));
        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "\u8D34\u5FC3\u8BDD\u5220\u9664\u6210\u529F", Toast.LENGTH_SHORT).show();

        }
        activity.finishDelayed(1000L);
        return;

    }

    final MessageActivity activity;
}
