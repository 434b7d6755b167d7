/*
 * Dismisses the dialog given to the constructor when the attached view is clicked, with no other
 * action on CreateAlbumActivity.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CloseDialogClickListener(CreateAlbumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	
	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
