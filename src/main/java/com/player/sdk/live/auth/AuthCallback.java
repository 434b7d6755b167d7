/*
 * Turns the parsed play-info response into player events, stats steps and log lines. On success
 * the result's StreamModel is checked for null and for an empty stream list, and each of those
 * failures sends event 90 with -1 along with a stats step. Otherwise every stream is stored in the
 * caller's params map under its key, and event 90 is sent with 0, the key set and the model's
 * extras. Network failures go straight to the controller's error handler.
 */
package com.player.sdk.live.auth;

import android.text.TextUtils;

import com.android.levolley.VolleyError;
import com.player.sdk.report.StatsReporter;
import com.player.sdk.live.model.StreamInfo;
import com.player.sdk.live.model.StreamModel;
import com.player.sdk.live.event.EventSink;
import com.b.a.c.player.PlayController;
import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.json.ResultJson;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

 class AuthCallback implements BaseCallback {

    private final EventSink listener;
    private final PlayController reporter;
    private final StatsReporter report;
	private final HashMap params;

    AuthCallback(EventSink listener, PlayController reporter, StatsReporter report, HashMap params) {
        this.listener = listener;
        this.reporter = reporter;
        this.report = report;
		this.params = params;
    }

    @Override
    public void onSuccess(Object response) {
    	
		// The response must be a ResultJson; any other type throws ClassCastException here.
		handleResult(((ResultJson)response));
    }

    void handleResult(ResultJson result) {
        if (null == result) {
            if (listener != null)
                listener.onEvent(90, -1);
            reporter.logInfo("response为空");
            return;
        }
        StreamModel streamModel = (StreamModel) result.getData();
        if (streamModel == null) {
            if (listener != null)
                listener.onEvent(90, -1);
            report.reportStep("init", "502");
            reporter.logInfo("返回的Stream为空");
            return;
        }
        List streams = streamModel.getStreamList();

        // This runs before the empty check, so the change state is forwarded even when no stream
        // follows.
        reporter.setChangeState(streamModel.getChangeState());

        reporter.logInfo("Streams：" + streams);
        reporter.logInfo("晒选后的Streams：" + streams);

        if (null == streams || streams.size() == 0) {
            if (listener != null) {
                listener.onEvent(90, -1);
                report.reportStep("init", "-1");
            }
            String errorCode = streamModel.getErrorCode();
            // An empty code only reports step 50. Each known code maps to its own step and event
            // 97 value, e.g. E06103 gives step 54 and onEvent(97, 54), and any other code gives
            // 51.
            if (TextUtils.isEmpty(errorCode)) {
                report.reportStep("init", "50");
            } else if (errorCode.equals("E06101")) {
                report.reportStep("init", "5");
                listener.onEvent(97, 5);
            } else if (errorCode.equals("E06102")) {
                report.reportStep("init", "12");
                listener.onEvent(97, 12);
            } else if (errorCode.equals("E06103")) {
                report.reportStep("init", "54");
                listener.onEvent(97, 54);
            } else if (errorCode.equals("E06104")) {
                report.reportStep("init", "4");
                listener.onEvent(97, 4);
            } else {
                report.reportStep("init", "51");
                listener.onEvent(97, 51);
            }
            return;
        }

        // 按key记录各路流
        for (Object stream : streams) {
            StreamInfo info = (StreamInfo) stream;
            // A later stream with the same key replaces the earlier one. Keys already in the map
            // from earlier calls stay, so they are reported below as well.
            params.put(info.getKey(), info);
        }
        if (listener != null) {
            // The key set is copied, so the event's set does not change when params is modified
            // later.
            listener.onEvent(90, 0,
                    new LinkedHashSet<String>(params.keySet()), streamModel.getExtras());

            report.reportStep("init");
            reporter.setFirstFrame(true);
        }
        return;
    }

    @Override
    public void onFail(VolleyError volleyError) {
        reporter.handleError(volleyError, true);
        reporter.logInfo("鉴权失败" + volleyError.getMessage());
    }

}
