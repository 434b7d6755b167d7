/*
 * Each retry() bumps the controller's retryCount, which PlayInfoProvider reports, and reissues
 * GpcHelper.gpcRequest with videoConfig's identifiers, handing the response to videoListLoader.
 */
package com.b.a.c.player;

import android.util.Log;

import com.b.a.c.gpc.GpcRetryListener;
import com.lecloud.common.gpc.GpcHelper;

class TimeStampErrorRetry implements GpcRetryListener {
    final PlayController controller;

    TimeStampErrorRetry(PlayController playController) {
        this.controller = playController;
    }

    @Override
    public void retry() {
        Log.d("PlayController", "[TimeStampErrorRetry]");
        controller.retryCount++;
        // videoConfig must be non-null here, since it is read without a check.
        GpcHelper.gpcRequest(controller.context, controller.videoConfig.getUserId(), controller.videoConfig.getVideoId(), controller.videoConfig.getLiveId(), controller.videoConfig.getToken(), controller.videoConfig.getSign(), "&playid=0", controller.videoListLoader);
    }
}
