/*
 * Handles the result of saving an album. Success clears isUploading and pushes progress to 100,
 * while an error message is passed to onUploadFailed.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;

class AlbumSaveCallback implements ApiCallback {
    final CreateAlbumActivity activity;

    AlbumSaveCallback(CreateAlbumActivity activity) {
        this.activity = activity;
    }

   public void onSaved(String result) {
		activity.isUploading = false;
		activity.onUploadProgress(100);
	}

   @Override
   public void onSuccess(Object result) {
       this.onSaved((String)result);
   }

   @Override
   public void onError(String message) {
       this.activity.onUploadFailed(message);
   }
}
