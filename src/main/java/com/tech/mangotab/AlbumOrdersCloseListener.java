/*
 * Finishes AlbumOrdersActivity when its close control is tapped; no result is set first.
 */
package com.tech.mangotab;

import android.view.View;

class AlbumOrdersCloseListener implements View.OnClickListener {
	final AlbumOrdersActivity activity;

	AlbumOrdersCloseListener(AlbumOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
