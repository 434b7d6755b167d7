/*
 * Turns an account-binding reply into a BaseResponse by reading the stream to text, parsing it as
 * JSON and branching on its "Tag" field. An "ok" tag puts the body in detail, while "err" and the
 * bound-elsewhere tag put text in message. Any other tag fails with no text.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.BaseResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindParser implements ResponseParser {

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}

	/**
	 * Returns null when there is no response or it is not valid JSON. When the
	 * device is bound to another account, the message is "tag|body".
	 */
	public BaseResponse parse(InputStream response) {
		BaseResponse result = null;
		if (null == response) {

		} else {
			String responseString = CommonUtils.readStream(response);
			JSONObject json;
			try {
				json = new JSONObject(responseString);
				String tag = json.optString("Tag");
				// The result is created only after the text parses, which is how invalid JSON ends
				// with a null result.
				result = new BaseResponse();
				if ("ok".equals(tag)) {
					result.success = true;
					result.detail = json.optString("Body");
				} else if ("err".equals(tag)) {
					result.success = false;
					result.message = json.optString("Body");
				} else if ("HAS_BEEN_ANOTHER_ACCOUNT_BOUND".equals(tag)) {
					result.success = false;
					// Example: a Body of "x" gives the message "HAS_BEEN_ANOTHER_ACCOUNT_BOUND|x".
					result.message = new StringBuilder(tag).append("|").append(json.optString("Body")).toString();
				} else {
					result.success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
