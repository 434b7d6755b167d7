/*
 * Click handler that cancels the dialog given at construction and leaves the activity open.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener2 implements android.view.View.OnClickListener {

    DialogCancelClickListener2(MessageActivityNew messageactivitynew, Dialog dialog1) {
        activity = messageactivitynew;
        dialog = dialog1;
    }

    public void onClick(View view) {
        dialog.cancel();
    }

    final MessageActivityNew activity;
    private final Dialog dialog;
}
