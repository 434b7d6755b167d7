/*
 * Receives progress and the result for one photo upload in CreateAlbumActivity; the group and item
 * indexes point into the activity's pageDatas and uploadFlags. Each finished upload reports
 * progress and then either calls uploadPhotos again or, once uploadDoneCount reaches
 * uploadTotalCount, calls onAllUploaded.
 */
package com.tech.mangotab;

import com.tech.mangotab.protocol.file.Callback;
import com.tech.mangotab.protocol.file.FileInfo;

class AlbumPhotoUploadCallback implements Callback {
    final CreateAlbumActivity activity;

    AlbumPhotoUploadCallback(CreateAlbumActivity activity, int groupIndex, int itemIndex) {
        this.activity = activity;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

	private final int groupIndex;
	private final int itemIndex;
	
	@Override
	public void onProgress(long progress, long max) {
		// uploads take the first 80 percent of the overall progress
		float finished = (1f * progress / max + activity.uploadDoneCount) / activity.uploadTotalCount * 80f;
		// With 2 of 5 photos done and the current one half sent, (0.5 + 2) / 5 * 80 gives 40.
		activity.onUploadProgress((int) finished);
	}

	public void onPhotoUploaded(FileInfo item) {
		activity.pageDatas[groupIndex].getSlot(itemIndex).setServerId(item.getServerId());
		activity.uploadDoneCount++;
		// This uses integer math, so after the third of five uploads it reports 80 * 3 / 5 = 48.
		activity.onUploadProgress(80 * activity.uploadDoneCount / activity.uploadTotalCount);
		activity.uploadFlags[groupIndex][itemIndex] = false;
		
		if (activity.uploadDoneCount < activity.uploadTotalCount) {
			activity.uploadPhotos();
		} else {
			activity.onAllUploaded();
		}
	}
	
    @Override
    public void onSuccess(Object result) {
       this.onPhotoUploaded((FileInfo)result);
    }

    @Override
    public void onError(String message) {
       this.activity.onUploadFailed(message);
    }
}
