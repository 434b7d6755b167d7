/*
 * The click opens MessageActivityNew's delete confirmation dialog rather than submitting anything.
 */
package com.tech.mangotab;

import android.view.View;

class NewSubmitClickListener implements android.view.View.OnClickListener {

    NewSubmitClickListener(MessageActivityNew messageactivitynew) {
        activity = messageactivitynew;
    }

    public void onClick(View view) {
        activity.showDeleteDialog();
    }

    final MessageActivityNew activity;
}
