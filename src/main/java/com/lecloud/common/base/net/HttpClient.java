/*
 * Performs one request over HttpURLConnection and packs the status, body bytes and headers into a
 * NetworkResponse. Both timeouts start from the retry policy's current value. A NetworkRequest
 * replaces either timeout with its own value when that value is positive. Headers passed in are
 * merged with the request's own, and the request wins on a shared name. The connection is
 * disconnected on every exit path, including thrown errors.
 */
package com.lecloud.common.base.net;

import com.android.levolley.NetworkResponse;
import com.android.levolley.Request;
import com.android.levolley.toolbox.HttpStack;
import com.letv.pp.util.CdeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection 实现的 HttpStack。方法 0 为 GET，其余为 POST；超时取 NetworkRequest 的设置，
 * 未设置时取重试策略的超时。服务器地址经 CdeUtils.serverUrl（系统属性 sdk.server）。
 */
public class HttpClient implements HttpStack {

    @Override
    public NetworkResponse performRequest(Request request, Map<String, String> additionalHeaders) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(CdeUtils.serverUrl(request.getUrl())).openConnection();
        // A NetworkRequest that returns 0 or less for either timeout keeps this value for that
        // timeout.
        int timeout = request.getRetryPolicy().getCurrentTimeout();
        int connectTimeout = timeout;
        int readTimeout = timeout;
        if (request instanceof NetworkRequest) {
            NetworkRequest networkRequest = (NetworkRequest) request;
            if (networkRequest.getConnectTimeout() > 0) {
                connectTimeout = networkRequest.getConnectTimeout();
            }
            if (networkRequest.getReadTimeout() > 0) {
                readTimeout = networkRequest.getReadTimeout();
            }
        }
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        // Copying first and then calling putAll lets request headers overwrite additional headers
        // with the same name.
        Map<String, String> headers = new HashMap<String, String>(additionalHeaders);
        if (request.getHeaders() != null) {
            headers.putAll(request.getHeaders());
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            conn.addRequestProperty(header.getKey(), header.getValue());
        }
        try {
            // Any method code other than 0 is sent as POST; a null body sends no payload and
            // leaves output disabled.
            if (request.getMethod() != 0) {
                conn.setRequestMethod("POST");
                byte[] body = request.getBody();
                if (body != null) {
                    conn.setDoOutput(true);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            Map<String, String> responseHeaders = new HashMap<String, String>();
            // Only the first value of each multi-valued header is kept; the null key, which holds
            // the status line, is skipped.
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            // Statuses of 400 and above are read from the error stream so their body is still
            // returned; a null stream gives an empty body.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, n);
                }
                in.close();
            }
            return new NetworkResponse(status, data.toByteArray(), responseHeaders);
        } finally {
            conn.disconnect();
        }
    }
}
