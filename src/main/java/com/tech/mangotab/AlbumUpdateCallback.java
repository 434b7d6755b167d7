/*
 * Handles the result of updating an existing album. Success clears isUploading, sets two
 * preference flags and reports 100 percent progress; errors are passed to onUploadFailed.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.util.PreferenceUtils;

class AlbumUpdateCallback implements ApiCallback {
    final CreateAlbumActivity activity;

    AlbumUpdateCallback(CreateAlbumActivity activity) {
        this.activity = activity;
    }

   public void onAlbumUpdated(String result) {
		activity.isUploading = false;
		PreferenceUtils.putBoolean(activity.getApplicationContext(), "KEY_UPDATE_ALBUM_LIST", true);
		// The key appends modifyAlbumId to the prefix, so this marks only the edited album,
		// alongside the list-wide flag.
		PreferenceUtils.putBoolean(activity.getApplicationContext(), "KEY_UPDATE_ALBUM" + activity.modifyAlbumId, true);
		activity.onUploadProgress(100);
	}

   @Override
   public void onSuccess(Object result) {
       this.onAlbumUpdated((String)result);
   }

   @Override
   public void onError(String message) {
       this.activity.onUploadFailed(message);
   }
}
