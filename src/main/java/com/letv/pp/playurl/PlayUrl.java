/*
 * Builds loopback HTTP URLs that ask a local server on a given port to play or stop one media URL.
 * The constructor does all the fixed work: it fills in the port, Base64-encodes the origin URL and
 * assembles the extra query string. getPlayUrl and getStopUrl then fill the same three-slot
 * template with a different path, and only the play URL gets a fresh timestamp.
 */
package com.letv.pp.playurl;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.util.CdeLog;

import java.net.URLEncoder;

public class PlayUrl {

    private final String localHost = "http://127.0.0.1:";

    private final String urlTemplate;

    private final String encodedUrl;

    private String playUrl;

    private String stopUrl;

    private String extraParams;

    /**
     * 
     * 参数说明 ： serverPort 端口号 ； originUrl 原始URL ;
     * ddinfo : 作为 taskid 传递（可为空）;
     * extraParams : 需要传递的附加参数（格式需要按正常的key/value,自己进行UrlEncode）
     */
    public PlayUrl(long serverPort, final String originUrl, final String ddinfo,
                   String extraParams) {
        String enc;
        this.urlTemplate = "http://127.0.0.1:" + serverPort
                + "/%s?enc=base64&url=%s&%s";
        // 参数拼装
        if (TextUtils.isEmpty(originUrl)) {
            this.extraParams = extraParams;
        } else {
            // The m3u8 flag is added only when "m3u8" is found after the first character of the
            // origin URL.
            this.extraParams = extraParams + ((originUrl.indexOf("m3u8") > 0) ? "&mediatype=m3u8" : "");
        }
        if (!TextUtils.isEmpty(ddinfo)) {
            this.extraParams = this.extraParams + "&taskid=" + URLEncoder.encode(ddinfo);
        }
        // String concatenation turns a null originUrl into the text "null" before it is encoded.
        enc = originUrl + "";
        // NO_WRAP keeps the Base64 output on one line, so no newline ends up inside the query
        // string.
        encodedUrl = Base64.encodeToString(enc.getBytes(), Base64.NO_WRAP);
    }

    public String getPlayUrl() {
        // tagtime is the current time in whole seconds, so each call can give a different play
        // URL.
        playUrl = String.format(urlTemplate, "play", encodedUrl, this.extraParams
                        + "&tagtime=" + System.currentTimeMillis() / 1000);
        CdeLog.logDebug("cdeapi", "[PlayUrl.getPlay] paly url:" + playUrl);
        return playUrl;
    }

    public String getStopUrl() {
        // The stop URL has no timestamp, so it is the same on every call for this object.
        stopUrl = String.format(urlTemplate, "play/stop", encodedUrl, this.extraParams);
        CdeLog.logDebug("cdeapi", "[PlayUrl.getStop] stop url:" + stopUrl);
        return stopUrl;
    }

}
