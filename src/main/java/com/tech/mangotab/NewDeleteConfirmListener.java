/*
 * Confirm button of the delete dialog: starts deleting the activity's current message by its id,
 * then cancels the dialog.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class NewDeleteConfirmListener implements android.view.View.OnClickListener {

    NewDeleteConfirmListener(MessageActivityNew messageactivitynew, Dialog dialog1) {
        activity = messageactivitynew;
        dialog = dialog1;
    }

    public void onClick(View view) {
        // message is read when the button is clicked, so it must be non-null by then.
        activity.deleteMessage(activity.message.id);
        dialog.cancel();
    }

    final MessageActivityNew activity;
    private final Dialog dialog;
}
