/*
 * Parses a stream response into a StreamModel wrapped in a ResultJson. The text first passes
 * through decodeValue, which swaps in the Base64-decoded "value" field when the JSON has one, and
 * then Gson maps the result. Empty input or any parse failure returns null.
 */
package com.zenrero.lib.playback.parser;

import android.text.TextUtils;
import android.util.Base64;

import com.zenrero.lib.playback.model.StreamModel;
import com.google.gson.Gson;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.common.base.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamParser extends BaseJsonParser {

    private Gson gson;

    private String decodeValue(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String value = obj.getString("value");
            if (value != null) {
                // A missing "value" key makes getString throw, so the catch keeps the original
                // text. Decoded bytes are read in the platform default charset.
                json = new String(Base64.decode(value, Base64.DEFAULT));
            }
        } catch (JSONException e) {
            Logger.d("StreamParser", "不需要解密");
        }
        return json;
    }

    @Override
    protected ResultJson parseModel(String json) {
        ResultJson resultJson = null;
        if (TextUtils.isEmpty(json)) {
            Logger.e("StreamParser", "json is null");
        } else {
            try {
                gson = new Gson();
                json = decodeValue(json);
                StreamModel streametail = gson.fromJson(json, new StreamTypeToken(this).getType());
                resultJson = new ResultJson();
                resultJson.setData(streametail);
            } catch (Exception e) {
                Logger.e("StreamParser", "", e);
                // Callers receive null on failure and must check it before reading data.
                resultJson = null;
            }
        }
        return resultJson;
    }

}
