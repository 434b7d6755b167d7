/*
 * Handles the result of saving a new message from MessageActivity. On error it re-enables the save
 * button, hides the progress and shows the error. On success it broadcasts a change for the saved
 * message's play list, shows a fixed toast and finishes the activity 1000 ms later.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.MessageInfo;

class MessageSaveCallback implements ApiCallback {

    MessageSaveCallback(MessageActivity messageactivity, MessageInfo messageinfo) {
        activity = messageactivity;
        message = messageinfo;
    }

    public void onError(String error) {
        // Re-enabling the button lets the user try the save again after a failure.
        activity.saveButton.setEnabled(true);
        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onSuccess(Object obj) {
        onSaveSuccess((String) obj);
    }

    public void onSaveSuccess(String s) {
        // The action depends on the saved MessageInfo's repeatCycle, not on the activity: 0 means
        // once-play, and any other value means repeat-play.
        String action = message.repeatCycle == 0 ? "com.tech.mangotab.ONCE_PLAY_MSG_CHANGE" : "com.tech.mangotab.REPEAT_PLAY_MSG_CHANGE";
        activity.sendBroadcast(new Intent(action));
        activity.hideProgress();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, "\u8d34\u5FC3\u8BDD\u4FDD\u5B58\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
        activity.finishDelayed(1000L);
    }

    final MessageActivity activity;
    private final MessageInfo message;
}
