/*
 * Parses a reply carrying the account's nickname and uc into a ResultInfo. Only "ok" and "err"
 * tags produce a result; a null stream, an unknown tag or a JSON error all return null. Callers
 * must therefore check for null before reading enabled, info or title.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.elder.AccountInfo;
import com.tech.mangotab.model.ResultInfo;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser implements ResponseParser {

	public ResultInfo parse(InputStream inputStream) {
		ResultInfo result = null;
		if(inputStream != null) {
			String json = CommonUtils.readStream(inputStream);
			result = new ResultInfo();
			try {
				JSONObject jo = new JSONObject(json);
				String tag = jo.optString("Tag");
				if(tag != null) {
					if(tag.equals("ok")) {
						result.enabled = true;
						// getJSONObject throws when Body is missing or not an object, and the
						// catch then discards the partly filled result.
						JSONObject content = jo.getJSONObject("Body");
						if(content != null) {
							result.info = new AccountInfo();
							result.info.setNickname(content.optString("nickname"));
							result.info.setUc(content.optString("uc"));
						}
					} else if(tag.equals("err")) {
						result.enabled = false;
						// The error text goes into title; ResultInfo has no message field set
						// here.
						result.title = jo.optString("Body");
					} else {
						result = null;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	@Override
	public Object parse(Object o) {
		return parse((InputStream) o);
	}

}
