/*
 * Cancels the dialog given to the constructor when the attached view is clicked, using cancel
 * rather than dismiss.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final EldersActivity activity;

    CancelDialogClickListener(EldersActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
	
	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
       dialog.cancel();
    }
}
