/*
 * Closes the AlertDialog passed in by the feedback screen when clicked, without touching any of
 * FeedBackActivity's fields.
 */
package com.tech.mangotab;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final FeedBackActivity activity;

    DismissDialogListener(FeedBackActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	private final AlertDialog dialog;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
    }
}
