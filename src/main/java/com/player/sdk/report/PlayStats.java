/*
 * Logs per-item playback actions through one shared instance: setId names the item, start stamps
 * the clock, and each record writes action, total, position and milliseconds since start.
 */
package com.player.sdk.report;

import com.lecloud.common.base.util.Logger;

import android.content.Context;

/**
 * 一次播放（视频或直播 id）的统计：开始时间，各动作时的总时长、位置和已用时间，记在日志中
 */
public class PlayStats {
    private static PlayStats instance;
    private String id;
    private long startTime;

    /**
     * The context is unused; all callers share this object, so id and startTime are shared too.
     */
    public static synchronized PlayStats getInstance(Context context) {
        if (instance == null) {
            instance = new PlayStats();
        }
        return instance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void record(String action, long total, long position) {
        Logger.d("PlayStats", "id:" + id + " action:" + action + " total:" + total + " position:" + position
                + " elapsed:" + (System.currentTimeMillis() - startTime));
    }
}
