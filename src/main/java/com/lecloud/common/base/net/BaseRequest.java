/*
 * Builds configured HTTP requests. A Builder collects either a full URL or scheme, domain, port
 * and path, plus parameters, headers, body, timeouts and parser. build() copies these into a
 * BaseRequest whose URL is fixed at construction. For method 0 the parameters are URL-encoded onto
 * the query string. For other methods, getBody sends the configured body or, when none is set, a
 * small JSON object holding the version.
 */
package com.lecloud.common.base.net;

import android.text.TextUtils;

import com.android.levolley.RetryPolicy;
import com.lecloud.common.base.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BaseRequest extends NetworkRequest {

    private static final String TAG = "BaseRequest";

    private final String mVersion;

    /**
     * getUrl runs here and stores the base URL in the builder's mUrl. For method 0 the returned
     * URL also includes the query string.
     */
    BaseRequest(Builder builder) {
        super(builder.mMethod, builder.getUrl());
        // The request keeps the builder's own header map, so headers added to the builder after
        // build also appear on this request.
        this.mHeaders = builder.mHeaders;
        this.mConnectTimeout = builder.mConnectTimeout;
        this.mReadTimeout = builder.mReadTimeout;
        this.mPostBody = builder.mBody;
        this.mCharset = builder.mCharset;
        this.mCallback = builder.mCallback;
        this.mDataParser = builder.mDataParser;
        this.mUseGzip = builder.mUseGzip;
        this.mVersion = builder.mVersion;
        // The builder defaults to false, so responses are not cached unless setShouldCache(true)
        // was called.
        setShouldCache(builder.mShouldCache);

        if (builder.mRetryPolicy != null) {
            setRetryPolicy(builder.mRetryPolicy);
        }
    }

    /**
     * Builds a body of the form {"version":"<mVersion>"} and stores it in mPostBody, so later
     * getBody calls reuse it instead of rebuilding it.
     */
    private String getTimeStampParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"version\":\"").append(mVersion).append("\"}");
        mPostBody = sb.toString();
        return mPostBody;
    }

    @Override
    public byte[] getBody() {
        // An empty or null body is replaced by the version JSON, so unlike NetworkRequest.getBody
        // this override always has text to encode.
        if (TextUtils.isEmpty(mPostBody)) {
            mPostBody = getTimeStampParam();
        }

        Logger.i(TAG, "Request body : " + mPostBody);

        byte[] data = null;
        try {
            data = mPostBody.getBytes(mCharset);
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "getBody", e);
        }
        return data;
    }

    public static class Builder {

        /**
         * Defaults to method 1, so getUrl skips the query-string branch unless setMethod(0) is
         * called.
         */
        int mMethod = 1;

        private String mScheme = "http";
        private String mDomain;
        /**
         * Without setPort, built URLs carry no port, so the scheme's own port applies.
         */
        private String mPort;
        private String mPath;

        /**
         * Either set directly by setUrl, which skips buildUrl and ignores scheme, domain, port and
         * path, or filled on the first getUrl call with the assembled URL.
         */
        private String mUrl;
        /**
         * Raw map whose keys and values are cast to String during encoding, so non-String entries
         * make buildParameter throw.
         */
        private Map mParams;

        int mConnectTimeout;
        int mReadTimeout;

        String mBody;

        String mCharset = "UTF-8";

        String mVersion = "";

        DataParser mDataParser;

        boolean mUseGzip = false;
        boolean mShouldCache = false;

        RetryPolicy mRetryPolicy;

        Callback mCallback;

        final Map mHeaders = new HashMap();

        /**
         * Returns mUrl unchanged when there is no base URL or no parameter. Entries with empty
         * values are dropped, and the last character is cut off to remove the trailing '&'.
         * Example: {a=1, b=""} builds "?a=1&", which is trimmed to "?a=1". If every value is
         * empty, only "?" is built and the trim removes it, so mUrl is returned alone. Entry order
         * follows the map's iteration order.
         */
        private String buildParameter() throws UnsupportedEncodingException {
            String encodeParams = "";

            if (TextUtils.isEmpty(mUrl) || mParams == null || mParams.isEmpty()) {
                encodeParams = mUrl;
            } else {
                StringBuilder sb = new StringBuilder("?");

                for (Map.Entry<String, String> entry : ((Map<String, String>) mParams).entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        sb.append(URLEncoder.encode(entry.getKey(), mCharset)).append('=')
                                .append(URLEncoder.encode(entry.getValue(), mCharset))
                                .append('&');
                    }
                }

                String temp = sb.toString();

                if (temp.length() != 0) {
                    temp = temp.substring(0, temp.length() - 1);
                }

                encodeParams = new StringBuilder().append(mUrl).append(temp).toString();
            }

            return encodeParams;
        }

        private String buildUrl() throws UnsupportedEncodingException {
            if (TextUtils.isEmpty(mScheme) || TextUtils.isEmpty(mDomain)) {
                return null;
            }

            StringBuilder sb = new StringBuilder();

            sb.append(mScheme).append("://").append(mDomain);
            if (!TextUtils.isEmpty(mPort)) {
                sb.append(":").append(mPort);
            }
            if (!TextUtils.isEmpty(mPath)) {
                sb.append("/").append(mPath);
            }

            return sb.toString();
        }

        /**
         * If buildUrl yields null, mUrl stays null and the next call tries again; the URL returned
         * is then null as well.
         */
        final String getUrl() {
            if (mUrl == null) {
                try {
                    mUrl = buildUrl();
                } catch (UnsupportedEncodingException e) {
                    Logger.e(TAG, "getUrl", e);
                }
            }

            String url = mUrl;
            // Method 0 (GET) carries the parameters in the URL
            if (mMethod == 0) {
                try {
                    url = buildParameter();
                } catch (UnsupportedEncodingException e) {
                    Logger.e(TAG, "getUrl", e);
                }
            }

            Logger.i(TAG, "Request url : " + url);
            return url;
        }

        public Builder addHeader(String key, String value) {
            mHeaders.put(key, value);
            return this;
        }

        /**
         * Creates the map on first use. If setParameters supplied a map earlier, the entry goes
         * into that caller-owned map.
         */
        public Builder addParameter(String key, String value) {
            if (mParams == null) {
                mParams = new HashMap();
            }
            mParams.put(key, value);
            return this;
        }

        public BaseRequest build() {
            return new BaseRequest(this);
        }

        public Builder setBody(String body) {
            mBody = body;
            return this;
        }

        public Builder setCallback(BaseCallback callback) {
            mCallback = callback;
            return this;
        }

        public Builder setCharset(String charset) {
            this.mCharset = charset;
            return this;
        }

        public Builder setConnectTimeout(int millis) {
            mConnectTimeout = millis;
            return this;
        }

        public Builder setDataParser(BaseJsonParser parser) {
            this.mDataParser = parser;
            return this;
        }

        public Builder setDomain(String domain) {
            this.mDomain = domain;
            return this;
        }

        public Builder setMethod(int method) {
            this.mMethod = method;
            return this;
        }

        /**
         * Replaces the whole parameter map, dropping earlier addParameter entries, and keeps the
         * caller's map without copying it.
         */
        public Builder setParameters(Map parameters) {
            mParams = parameters;
            return this;
        }


        public Builder setPath(String path) {
            this.mPath = path;
            return this;
        }

        public Builder setPort(String port) {
            this.mPort = port;
            return this;
        }

        public Builder setReadTimeout(int millis) {
            mReadTimeout = millis;
            return this;
        }

        public Builder setRetryPolicy(RetryPolicy policy) {
            mRetryPolicy = policy;
            return this;
        }

        public Builder setScheme(String scheme) {
            this.mScheme = scheme;
            return this;
        }

        public Builder setShouldCache(boolean shouldCache) {
            mShouldCache = shouldCache;
            return this;
        }

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setVersion(String version) {
            this.mVersion = version;
            return this;
        }

        /**
         * Besides setting the flag, adds an Accept-Encoding header. NetworkRequest decompresses a
         * response only when its Content-Encoding is gzip.
         */
        public Builder useGzip() {
            mUseGzip = true;
            mHeaders.put("Accept-Encoding", "gzip,deflate,sdch");
            return this;
        }
    }
}
