/*
 * Confirms an elder deletion. On click it passes the stored group and child positions to
 * EldersActivity.deleteElder and then cancels the dialog.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final EldersActivity activity;

    ConfirmDeleteClickListener(EldersActivity activity, int groupPosition, int childPosition, Dialog dialog) {
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.dialog = dialog;
    }

	private final int groupPosition;
	private final int childPosition;
	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
       // Deletion is requested before the dialog closes, using positions captured when the
       // listener was built.
       activity.deleteElder(this.groupPosition, this.childPosition);
       dialog.cancel();
    }
}
