/*
 * Handles every message the same way, whatever its what or data, by refreshing the cover front
 * page and then showing the cover front view.
 */
package com.tech.mangotab;

import android.os.Handler;
import android.os.Message;

class CreateAlbumHandler extends Handler {
    final CreateAlbumActivity activity;

    CreateAlbumHandler(CreateAlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.refreshCoverFrontPage();
        activity.showPageView(activity.coverFrontView);
    }
}
