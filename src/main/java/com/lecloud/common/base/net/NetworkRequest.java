/*
 * Adapts Volley's Request to this package's Callback and DataParser. The parsed result or any
 * error goes to mCallback, and the body, headers and timeouts come from protected fields that a
 * subclass such as BaseRequest fills in. parseNetworkResponse checks the status, unzips gzip
 * bodies, runs the parser, and wraps failures in ParseDataError or RespStatusError.
 */
package com.lecloud.common.base.net;

import android.text.TextUtils;

import com.android.levolley.NetworkResponse;
import com.android.levolley.Request;
import com.android.levolley.Response;
import com.android.levolley.VolleyError;
import com.android.levolley.toolbox.HttpHeaderParser;
import com.lecloud.common.base.util.Logger;
import com.lecloud.common.base.util.ZipUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class NetworkRequest extends Request {

    private static final String TAG = "NetworkRequest";

    private static final String GZIP = "gzip";

    protected Callback mCallback;

    protected String mCharset;

    protected int mConnectTimeout;
    protected int mReadTimeout;

    protected boolean mUseGzip;

    protected DataParser mDataParser;
    protected Map mHeaders;

    protected String mPostBody;

    protected NetworkRequest(int method, String url) {
        // No error listener is passed, so errors reach the caller only through the deliverError
        // override below.
        super(method, url, null);
    }

    /**
     * When mCallback is null, both outcomes are dropped silently.
     */
    @Override
    public void deliverError(VolleyError error) {
        if (mCallback != null) {
            mCallback.onFail(error);
        }
    }

    @Override
    protected void deliverResponse(Object object) {
        if (mCallback != null) {
            mCallback.onSuccess(object);
        }
    }

    /**
     * Returns null for an empty body or an unsupported charset, so no body bytes are supplied.
     */
    @Override
    public byte[] getBody() {
        byte[] data = null;

        if (TextUtils.isEmpty(mPostBody)) {
            return data;
        }

        Logger.i(TAG, "Request body : " + mPostBody);

        try {
            data = mPostBody.getBytes(mCharset);
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "getBody", e);
        }

        return data;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    @Override
    public Map getHeaders() {
        return mHeaders;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        // A missing parser fails the request with a message error before the status is checked.
        if (mDataParser == null) {
            return Response.error(new ParseDataError("The parser is not setted"));
        }

        Logger.d(TAG, "Request url : " + getUrl());

        // Status 400 is parsed the same way as 200, so a parser must cope with error payloads. Any
        // other status becomes a RespStatusError carrying the code.
        if (response.statusCode == 200 || response.statusCode == 400) {
            try {
                // The decompressed bytes replace response.data, so both the parser and the cache
                // entry built from this response see the uncompressed body.
                if (GZIP.equalsIgnoreCase(response.headers.get("Content-Encoding"))) {
                    Logger.d(TAG, "Response data size : "
                            + (response.data == null ? 0 : response.data.length));
                    response.data = ZipUtils.unCompress(response.data);
                    Logger.d(TAG, "Uncompress data size : "
                            + (response.data == null ? 0 : response.data.length));
                }

                return Response.success(mDataParser.parse(response),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (VolleyError e) {
                return Response.error(new ParseDataError(e));
            } catch (IOException e) {
                return Response.error(new ParseDataError(e));
            }
        } else {
            return Response.error(new RespStatusError(response.statusCode));

        }
    }
}
