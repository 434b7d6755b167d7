/*
 * Read-only holder for one live stream; no setters are declared, and toString prints key and
 * schedule address joined by a colon, leaving out the play address.
 */
package com.sdk.video.play.model;

/**
 * 直播的一路流：码率 key、调度地址、播放地址
 */
public class StreamInfo {
    private String key;
    private String scheduleUrl;
    private String playUrl;

    public String getKey() {
        return key;
    }

    public String getScheduleUrl() {
        return scheduleUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public String toString() {
        return key + ":" + scheduleUrl;
    }
}
