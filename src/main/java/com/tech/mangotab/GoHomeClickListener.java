/*
 * Returns from album creation to the main screen. It starts MainActivity, finishes
 * CreateAlbumActivity and then dismisses the dialog that holds the button.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class GoHomeClickListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    GoHomeClickListener(CreateAlbumActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

	
	private final Dialog dialog;
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
		dialog.dismiss();
	}
}
