/*
 * Adapts a PlayController's state to the PlayInfo reporting interface. Each getter reads one
 * controller field or asks the controller's bjn player, turns numbers into strings, and falls back
 * to null or 0 when the source is missing. The class keeps no state of its own, so every call
 * reflects the controller at that moment. Only lc_key is also written back, through the
 * controller's spHelper.
 */
package com.b.a.c.player;

import android.text.TextUtils;

import com.player.sdk.report.PlayInfo;

final class PlayInfoProvider implements PlayInfo {
    final PlayController controller;

    PlayInfoProvider(PlayController playController) {
        this.controller = playController;
    }

    @Override
    public long getPosition() {
        // With bjn present and a non-empty configUrl, the position is the wall-clock time in
        // seconds rather than the player position. With an empty configUrl it is bjn's current
        // position, and 0 when bjn is null.
        return controller.bjn != null ? !(TextUtils.isEmpty(controller.configUrl)) ? System.currentTimeMillis() / 1000 : (long) controller.bjn.playerGetCurrentPosition() : 0;
    }

    @Override
    public String getDuration() {
        if (controller.bjn == null) {
            return null;
        }
        long totalDuration = controller.bjn.playerGetTotalDuration();
        // Durations above 6000 are capped, so 7200 reports "6000" while 4500 reports "4500".
        return totalDuration > 6000 ? "6000" : new StringBuilder(String.valueOf(totalDuration)).toString();
    }

    @Override
    public String getStreamId() {
        return controller.resolvedUrl;
    }

    @Override
    public String getPlayerExtra() {
        return null;
    }

    @Override
    public String getAutoPlay() {
        return controller.videoConfig != null ? controller.videoConfig.isAutoPlay() ? "1" : "0" : null;
    }

    @Override
    public String getDefinitionType() {
        // Only loadType 0 or 1 yields a string; -1 and every other value give null.
        return controller.loadType != -1 ? controller.loadType == 0 ? "0" : controller.loadType == 1 ? "1" : null : null;
    }

    @Override
    public String getFlag() {
        return "0";
    }

    @Override
    public String getMaxPercent() {
        return "100";
    }

    @Override
    public String getProgress() {
        // A changeState of -1 means there is no value, so it is reported as null.
        return controller.changeState != -1 ? String.valueOf(controller.changeState) : null;
    }

    @Override
    public String getVideoUrl() {
        // A non-empty configUrl selects streamUrl; otherwise the result is the video id from
        // videoConfig, or null when there is no config.
        return !(TextUtils.isEmpty(controller.configUrl)) ? controller.streamUrl : controller.videoConfig != null ? controller.videoConfig.getVideoId() : null;
    }

    @Override
    public String getExtra2() {
        return null;
    }

    @Override
    public String getLcKey() {
        return controller.spHelper.getString("lc_key");
    }

    @Override
    public void saveLcKey(String lcKey) {
        controller.spHelper.putString("lc_key", lcKey);
    }

    @Override
    public String getRetryCount() {
        return String.valueOf(controller.retryCount);
    }

    @Override
    public String getBufferCount() {
        return String.valueOf(controller.bufferStartTime);
    }

    @Override
    public String getAppId() {
        return controller.definition;
    }

    @Override
    public String getSessionId() {
        return controller.getDefinitionUrl();
    }

    @Override
    public String getStreamUrl() {
        return controller.tag;
    }

    @Override
    public String getSourceUrl() {
        if(!TextUtils.isEmpty(controller.streamUrl)) {
            return controller.streamUrl;
        }
        return null;
    }
}
