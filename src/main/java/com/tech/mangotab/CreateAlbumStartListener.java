/*
 * Starts the album upload on CreateAlbumActivity when the attached view is clicked.
 */
package com.tech.mangotab;

import android.view.View;

class CreateAlbumStartListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumStartListener(CreateAlbumActivity activity) {
        this.activity = activity;
    }

	
	@Override
	public void onClick(View v) {
		activity.uploadAlbum();		
	}
}
