/*
 * Dialog button handler that dismisses the dialog before finishing the result activity, so the
 * dialog's window is closed before its activity goes away.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ScanRetDialogListener implements OnClickListener {
    final ScanActiveCodeRetActivity activity;


    private final Dialog dialog;

    ScanRetDialogListener(ScanActiveCodeRetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
