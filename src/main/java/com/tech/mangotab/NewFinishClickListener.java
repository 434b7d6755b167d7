/*
 * Click handler that closes MessageActivityNew with finish, whatever view was clicked.
 */
package com.tech.mangotab;

import android.view.View;

class NewFinishClickListener implements android.view.View.OnClickListener {

    NewFinishClickListener(MessageActivityNew messageactivitynew) {
        activity = messageactivitynew;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final MessageActivityNew activity;
}
