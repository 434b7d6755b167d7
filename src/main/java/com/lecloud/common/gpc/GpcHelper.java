/*
 * Builds a GPC query URL from the app, video and signing values, then submits it with a JSON
 * parser and a custom retry policy. Only the first request after the firstTime flag is reset sends
 * first=1. The server timestamp from LetvSign is appended when it is present. Retries share one
 * static counter across requests, so resetRetryCount must be called between plays.
 */
package com.lecloud.common.gpc;

import android.content.Context;
import android.net.Uri;

import com.android.levolley.Request;
import com.android.levolley.RetryPolicy;
import com.android.levolley.VolleyError;
import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;
import com.lecloud.common.base.net.json.ResultJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GPC 接口：按应用和视频取各清晰度的播放信息，结果为 JSONObject 交给回调
 */
public class GpcHelper {
    private static final String GPC_URL = "http://gpc.media.example/gpc/video/play";
    private static final int MAX_RETRY = 2;

    // 一次播放的第一个请求（结束播放时重置）
    public static boolean firstTime = true;
    // 网络失败的重试次数，一次播放内累计
    private static int retryCount = 0;

    public static void resetRetryCount() {
        retryCount = 0;
    }

    public static void gpcRequest(Context context, String appKey, String domain, String videoId, String token,
                                  String sign, String extra, BaseCallback callback) {
        // Every named value is URL-encoded, but extra is appended as given, so it needs its own
        // leading & and its own encoding.
        String url = GPC_URL + "?ak=" + Uri.encode(appKey) + "&domain=" + Uri.encode(domain)
                + "&vid=" + Uri.encode(videoId) + "&tkn=" + Uri.encode(token) + "&sign=" + Uri.encode(sign)
                + "&first=" + (firstTime ? 1 : 0)
                + (LetvSign.mServerTimestemp != null ? "&ts=" + LetvSign.mServerTimestemp : "") + extra;
        // Cleared on the first call, so later requests send first=0 until something sets the flag
        // back to true.
        firstTime = false;
        BaseRequest request = new BaseRequest.Builder().setMethod(0).setUrl(url)
                .setDataParser(new GpcParser()).setCallback(callback).setRetryPolicy(new RetryPolicy() {
                    public int getCurrentTimeout() {
                        return 8000;
                    }

                    public int getCurrentRetryCount() {
                        return retryCount;
                    }

                    public void retry(Request request, VolleyError error) throws VolleyError {
                        // With MAX_RETRY at 2 and the count starting at 0, two retries happen and
                        // the third failure is thrown; the count is not reset here.
                        if (retryCount >= MAX_RETRY) {
                            throw error;
                        }
                        retryCount++;
                    }
                }).build();
        VolleyExecutor.getInstance(context).submit(request);
    }

    static class GpcParser extends BaseJsonParser {
        @Override
        protected ResultJson parseModel(String dataStr) {
            try {
                ResultJson result = new ResultJson();
                result.setData(new JSONObject(dataStr));
                return result;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
