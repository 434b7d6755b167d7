/*
 * Receives the result of an album request. On success it records the album id, loads the returned
 * Order2 into the activity and builds the pages; on error it builds the pages without that data.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.Order2;

class CreateAlbumCallback implements ApiCallback {
    final CreateAlbumActivity activity;

    CreateAlbumCallback(CreateAlbumActivity activity) {
        this.activity = activity;
    }

	public void onAlbumCreated(Order2 order) {
		activity.modifyAlbumId = order.albumId;
		activity.setAlbumReEditData(order);
		activity.initPages();
	}
	
   @Override
   public void onSuccess(Object result) {
       this.onAlbumCreated((Order2)result);
   }

   @Override
   public void onError(String message) {
       this.activity.initPages();
   }
}
