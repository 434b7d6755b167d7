/*
 * Click handler that reloads MessageActivity's message by passing the activity's current id to
 * loadMessage.
 */
package com.tech.mangotab;

import android.view.View;

class MessageOptionClickListener implements android.view.View.OnClickListener {

    MessageOptionClickListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onClick(View view) {
        activity.loadMessage(activity.id);
    }

    final MessageActivity activity;
}
