/*
 * Builds the play-info URL from ApiUrls' template and submits it, with AuthCallback handling the
 * result and AuthRetryPolicy switching hosts on failure. The query part is kept in static state so
 * retries can reuse it on another host.
 */
package com.player.sdk.live.auth;

import android.content.Context;
import android.text.TextUtils;

import com.player.sdk.report.StatsReporter;
import com.player.sdk.live.ApiUrls;
import com.zenrero.lib.playback.parser.StreamParser;
import com.zenrero.lib.playback.util.AppIdentifierUtils;
import com.player.sdk.live.event.EventSink;
import com.b.a.c.player.PlayController;
import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;
import com.lecloud.common.base.util.Logger;

import java.util.HashMap;

public class LiveAuthRequester {
    static final String[] hosts = { "http://203.0.113.10", "http://203.0.113.11" };
    /**
     * Index of the next fallback host. It is static, so every request shares it until
     * resetRetryCount is called.
     */
    static int retryCount = 0;
    /**
     * Each call overwrites this, so retries use the query of the most recent request.
     */
    static String query;

    public static void resetRetryCount() {
        retryCount = 0;
    }

    public static void requestLiveAuth(Context context, final PlayController controller, String liveId, String streamId, boolean isRecord, EventSink listener, final StatsReporter report, final HashMap params, boolean fromOwnApp){
        String playInfoPath = "";
        // A live ID wins over a stream ID. With both empty the path stays empty, and the
        // replacements below find nothing to change.
        if (!TextUtils.isEmpty(liveId)) {
			playInfoPath = ApiUrls.playInfoPath.replace("liveIdParams", "liveId=" + liveId);
    	}else if (!TextUtils.isEmpty(streamId)) {
			playInfoPath = ApiUrls.playInfoPath.replace("liveIdParams", "streamId=" + streamId);
    	}
    	if(fromOwnApp){
    		playInfoPath = playInfoPath + "&isLetv=1";
    	}
    	// For example, liveId abc and isRecord false give ...?liveId=abc&keyType=2&key=<app
    	// id>&playType=1.
    	playInfoPath = playInfoPath.replace("playTypeValue", String.valueOf(isRecord?2:1));
    	playInfoPath = playInfoPath.replace("keyValue", AppIdentifierUtils.getAppIdentifier(context));
    	query = playInfoPath;
    	String urlString = ApiUrls.baseUrl + playInfoPath;
    	
        Logger.d("LiveAuth", "liveAuth urlString:" + urlString);
        controller.logInfo("访问网络 开始鉴权");
        controller.logInfo("鉴权地址：" + urlString);
        BaseRequest request = new BaseRequest.Builder()
        .setMethod(0)
        .setDataParser(new StreamParser())
        .setConnectTimeout(5 * 1000)
        .setReadTimeout(8 * 1000)
        .setCallback(new AuthCallback( listener, controller, report, params))
        .setUrl(urlString)
        .setRetryPolicy(new AuthRetryPolicy())
        .build();
		VolleyExecutor.getInstance(context).submit(request);
    }
}
