/*
 * Handles the result of an album delete request for AlbumActivity. Success broadcasts an
 * album-list update, shows a toast and closes the screen after 200 ms; failure shows the error
 * text.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;

class AlbumDeleteCallback2 implements ApiCallback {
	final AlbumActivity activity;
	
	AlbumDeleteCallback2(AlbumActivity activity) {
		super();
		this.activity = activity;
	}

	public void onAlbumDeleted(String id) {
		if (!activity.isFinishing()) {
			// Sent before the delayed finish, while the activity is still alive.
			Intent intent = new Intent("com.tech.mangotab.UPDATE_ALBUMS");
			activity.sendBroadcast(intent);
			Toast.makeText(activity, "影集删除成功", Toast.LENGTH_SHORT).show();
			activity.finishDelayed(200);
		}
	}

	@Override
	public void onSuccess(Object result) {
		onAlbumDeleted((String)result);
	}

	@Override
	public void onError(String errorMessage) {
		if (!activity.isFinishing()) {
			Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
