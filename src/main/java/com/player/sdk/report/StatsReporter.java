/*
 * Builds and submits one playback statistics GET per action, filling the report from the shared
 * PlayInfo and two local clocks: launchTime for total time since launch and firstPlayTime for
 * seconds played. Reports go out only between prepare and release; an lc key is created once if
 * missing and sent with every report.
 */
package com.player.sdk.report;

import android.content.Context;

import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;

import java.util.UUID;

/**
 * 播放行为上报：每一步（launch、init、gslb、play、block、drag、finish、end、time）带上播放信息，
 * GET 到统计接口。prepare 之后、release 之前才上报。
 */
public class StatsReporter {
    static final String REPORT_URL = "http://stat.media.example/op/";

    private final Context context;
    private final PlayInfo info;
    private boolean prepared;
    private long launchTime;
    private long firstPlayTime;

    public StatsReporter(Context context, PlayInfo info) {
        this.context = context;
        this.info = info;
    }

    /**
     * 没有 lc key 时生成一个并保存
     */
    public void prepare() {
        // The key is a random UUID with its dashes removed, 32 hex characters, saved back into
        // PlayInfo so later reports reuse it.
        if (info.getLcKey() == null) {
            info.saveLcKey(UUID.randomUUID().toString().replace("-", ""));
        }
        prepared = true;
    }

    public void release() {
        prepared = false;
    }

    public void report(String action) {
        report(action, null);
    }

    public void report(String action, String error) {
        // Dropped silently when not prepared; the on* methods still move the clocks.
        if (!prepared) {
            return;
        }
        ReportBuilder builder = new ReportBuilder();
        builder.setContext(context);
        // Play time is whole seconds since first play, e.g. 65500 ms gives "65"; total count is
        // raw milliseconds since launch; either is null while its clock is 0.
        builder.setAction(action).setError(error).setType(info.getDefinitionType()).setVideoId(info.getVideoUrl())
                .setUrl(info.getSourceUrl()).setVideoLength(info.getDuration()).setAppId(info.getAppId())
                .setSessionId(info.getSessionId()).setRelay(info.getRetryCount()).setCustomerId(info.getStreamUrl())
                .setBlockTime(info.getBufferCount())
                .setPlayTime(firstPlayTime > 0 ? String.valueOf((System.currentTimeMillis() - firstPlayTime) / 1000) : null)
                .setTotalCount(launchTime > 0 ? String.valueOf(System.currentTimeMillis() - launchTime) : null);
        BaseRequest request = new BaseRequest.Builder().setMethod(0).setUrl(REPORT_URL)
                .setParameters(builder.build()).addParameter("lc", info.getLcKey()).build();
        VolleyExecutor.getInstance(context).submit(request);
    }

    public void reportError(String action, String error) {
        report(action, error);
    }

    public void reportStep(String action) {
        report(action);
    }

    public void reportStep(String action, String error) {
        report(action, error);
    }

    public void onLaunch() {
        launchTime = System.currentTimeMillis();
    }

    public void onFirstPlay() {
        firstPlayTime = System.currentTimeMillis();
    }

    /**
     * 播放时长（自首帧起的秒数）
     */
    public void onPlayEnd() {
        // Sends "time" once per play segment, then zeroes the clock so a second call sends
        // nothing.
        if (firstPlayTime > 0) {
            report("time");
            firstPlayTime = 0;
        }
    }

    public void onStreamChanged() {
        onPlayEnd();
        // Closes the current segment's report, then starts timing a new segment at now.
        firstPlayTime = System.currentTimeMillis();
    }
}
