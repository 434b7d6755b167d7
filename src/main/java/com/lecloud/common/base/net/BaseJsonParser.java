/*
 * Turns a response body into text and hands it to a subclass's parseModel. An empty body yields
 * null without calling parseModel.
 */
package com.lecloud.common.base.net;

import android.text.TextUtils;

import com.android.levolley.NetworkResponse;
import com.android.levolley.toolbox.HttpHeaderParser;
import com.lecloud.common.base.net.json.ResultJson;

import java.io.UnsupportedEncodingException;

public abstract class BaseJsonParser implements DataParser {
    private static final String TAG = "BaseJsonParser";

    @Override
    public ResultJson parse(NetworkResponse response) {
        String jsonString;
        try {
            // Decodes with the charset named in the response headers; if that charset is
            // unsupported, the platform default charset is used.
            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            jsonString = new String(response.data);
        }

        return TextUtils.isEmpty(jsonString) ? null : parseModel(jsonString);
    }

    protected abstract ResultJson parseModel(String dataStr);
}
