/*
 * Finishes the send-elder activity on any click of the view it is attached to.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class SendElderCloseListener implements OnClickListener {
    final SendElderActivity activity;


    SendElderCloseListener(SendElderActivity sendelderactivity) {
        this.activity = sendelderactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
