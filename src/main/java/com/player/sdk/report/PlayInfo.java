/*
 * Read-only view of play state used for reporting. Apart from getPosition, every getter returns a
 * string, and saveLcKey is the only method that writes.
 */
package com.player.sdk.report;

/**
 * 上报时读取的播放信息
 */
public interface PlayInfo {
    long getPosition();

    String getDuration();

    String getStreamId();

    String getPlayerExtra();

    String getAutoPlay();

    String getDefinitionType();

    String getFlag();

    String getMaxPercent();

    String getProgress();

    String getVideoUrl();

    String getExtra2();

    String getLcKey();

    void saveLcKey(String lcKey);

    String getRetryCount();

    String getBufferCount();

    String getAppId();

    String getSessionId();

    String getStreamUrl();

    String getSourceUrl();
}
