/*
 * Responds to a click by asking CreateAlbumActivity to show its discard dialog.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumPublishListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumPublishListener(CreateAlbumActivity activity) {
        this.activity = activity;
    }

	
	@Override
	public void onClick(View v) {
		activity.showDiscardDialog();
	}
}
