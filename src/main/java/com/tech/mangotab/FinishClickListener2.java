/*
 * Click handler that closes MessageActivity by calling finish, whatever view was clicked.
 */
package com.tech.mangotab;

import android.view.View;

class FinishClickListener2 implements android.view.View.OnClickListener {

    FinishClickListener2(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final MessageActivity activity;
}
