/*
 * Mutable bag of playback settings that callers fill through setters and the player reads back; a
 * config describes either an on-demand video or a live stream, and carries auth values, an
 * auto-play flag and a resume position.
 */
package com.sdk.video.play.model;

/**
 * 一次播放的配置：点播（用户、视频、应用 key、域）或直播（liveId/streamId），鉴权 token/sign，
 * 是否自动播放，上次播放位置
 */
public class VideoConfig {
    private String userId;
    private String videoId;
    private String liveId;
    private String streamId;
    private String token;
    private String sign;
    private String appKey;
    private String domain;
    /**
     * Defaults to true, so playback starts on its own unless a caller turns it off.
     */
    private boolean autoPlay = true;
    /**
     * Resume position; 0 when never set.
     */
    private int lastPosition;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public String toString() {
        // token and sign are left out of the printed string; the other fields appear as given,
        // with null shown as "null".
        return "VideoConfig [userId=" + userId + ", videoId=" + videoId + ", liveId=" + liveId + ", streamId="
                + streamId + ", appKey=" + appKey + ", domain=" + domain + ", autoPlay=" + autoPlay
                + ", lastPosition=" + lastPosition + "]";
    }
}
