/*
 * Send button handler for MessageActivity. It blocks empty text with a fixed toast, creates a new
 * message when type is 111 and updates the existing message for any other type.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SendClickListener implements android.view.View.OnClickListener {

    SendClickListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onClick(View view) {
        // Only empty text is rejected; text made only of spaces passes TextUtils.isEmpty and is
        // sent.
        if (TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
            Toast.makeText(activity, "\u6D88\u606F\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.type == 111) {
            activity.createMessage();
            return;
        } else {
            activity.updateMessage();
            return;
        }
    }

    final MessageActivity activity;
}
