/*
 * Opens the picture picker on CreateAlbumActivity and then dismisses the dialog that holds the
 * button.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class CreateAlbumConfirmListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumConfirmListener(CreateAlbumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		activity.showPicturePicker();
		dialog.dismiss();
	}
}
