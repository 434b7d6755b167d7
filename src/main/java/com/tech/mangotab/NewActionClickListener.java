/*
 * Click handler that asks MessageActivityNew to submit its current message, whatever view was
 * clicked.
 */
package com.tech.mangotab;

import android.view.View;

class NewActionClickListener implements android.view.View.OnClickListener {

    NewActionClickListener(MessageActivityNew messageactivitynew) {
        activity = messageactivitynew;
    }

    public void onClick(View view) {
        activity.submit();
    }

    final MessageActivityNew activity;
}
