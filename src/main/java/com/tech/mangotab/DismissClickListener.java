/*
 * Dismisses the dialog passed to the constructor when clicked; no other state of
 * CreateAlbumActivity changes.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    DismissClickListener(CreateAlbumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
