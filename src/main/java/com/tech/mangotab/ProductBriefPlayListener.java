/*
 * On click, builds a new VOD player for the product brief activity and places its view in the
 * player container. It binds the shared download center with its messages turned off, starts
 * playback with the activity's user and video ids, and hides the video text.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.vod.VODPlayCenter;

class ProductBriefPlayListener implements OnClickListener {
    final ProductBriefActivity activity;


    ProductBriefPlayListener(ProductBriefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.player = new VODPlayCenter(activity, true);
        activity.playerContainer.addView(activity.player.getPlayerView());
        activity.player.bindDownload(DownloadCenter.getInstances(activity));
        DownloadCenter.getInstances(activity).allowShowMsg(false);
        activity.player.playVideo(activity.vodUserId, activity.vodVideoId, "151398", "", "测试节目", true);
        activity.videoText.setVisibility(View.GONE);
    }
}
