/*
 * Parses a reply whose Body is one sensor rule object into a TokenResponse whose rule field holds
 * a SensorRule. parse reads the stream, branches on Tag and hands the Body to parseSensor, which
 * copies the ID, scene, user, plan and integer settings.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.TokenResponse;
import com.tech.mangotab.model2.SensorRule;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorParser implements ResponseParser {

	/**
	 * Tag "ok" fills token, "err" copies Body into message, and any other tag only clears success.
	 * getJSONObject throws on a missing Body and clears success with the error message.
	 */
	public TokenResponse parse(InputStream inputStream) {
		TokenResponse response = new TokenResponse();
		if (inputStream == null) {
			response.success = false;
			response.message = "服务端返回数据异常";
		} else {
			String json = CommonUtils.readStream(inputStream);
			try {
				JSONObject root = new JSONObject(json);
				String tag = root.optString("Tag");
				if ("ok".equals(tag)) {
					response.success = true;
					JSONObject content = root.getJSONObject("Body");
					response.rule = parseSensor(content);
				} else if ("err".equals(tag)) {
					response.success = false;
					// Body is read as text here, so an "err" reply carries its explanation in that
					// field.
					response.message = root.optString("Body");
				} else {
					response.success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				response.success = false;
				response.message = "服务端返回数据异常";
			}
		}
		return response;
	}

	/**
	 * Absent string keys become empty strings and absent integer keys 0; a body with only SensorID
	 * yields Required, Cycle, Remind and State all 0. A null object gives a SensorRule with its
	 * defaults.
	 */
	protected SensorRule parseSensor(JSONObject json) {
		SensorRule item = new SensorRule();
		if(json != null) {
			item.sensorId = json.optString("SensorID");
			item.scene = json.optString("Scene");
			item.user = json.optString("User");
			item.required = json.optInt("Required");
			item.cycle = json.optInt("Cycle");
			item.plan = json.optString("Plan");
			item.remind = json.optInt("Remind");
			item.state = json.optInt("State");
		}
		return item;
	}

	/**
	 * ResponseParser's untyped entry casts to InputStream, so any other argument throws
	 * ClassCastException.
	 */
	@Override
	public Object parse(Object o) {
		return parse((InputStream) o);
	}
}
