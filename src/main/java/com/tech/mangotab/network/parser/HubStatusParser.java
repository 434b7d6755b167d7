/*
 * Parses a hub status response into a ConfigResponse whose config field is an AccountInfo. parse
 * switches on "Tag": "ok" hands the "Body" object to parseHubState, "err" copies the body into
 * message, and other tags fail without text. Any JSONException marks the response failed with the
 * fixed message. parseHubState reads top-level fields plus the optional "HubState" and
 * "SensorState" objects, so a body lacking either still returns an AccountInfo with those fields
 * at their defaults.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.model2.AccountInfo;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.ConfigResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HubStatusParser implements ResponseParser {

	public ConfigResponse parse(InputStream response) {
		ConfigResponse result = new ConfigResponse();
		if (null == response) {
			result.success = false;
			result.message = "服务端返回数据异常";
		} else {
			String responseString = CommonUtils.readStream(response);
			JSONObject json;
			try {
				json = new JSONObject(responseString);
				String tag = json.optString("Tag");
				if ("ok".equals(tag)) {
					result.success = true;
					// "Body" must be an object; otherwise the catch clears success and sets the message.
					result.config = parseHubState(json.getJSONObject("Body"));
				} else if ("err".equals(tag)) {
					result.success = false;
					result.message = json.optString("Body");
				} else {
					result.success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result.success = false;
				result.message = "服务端返回数据异常";
			}
		}
		return result;
	}

	/**
	 * Reads the hub state ("HubState") and the battery and signal levels of
	 * sensors A to F ("SensorState"); all values are kept as strings.
	 */
	protected AccountInfo parseHubState(JSONObject jsonObject) {
		AccountInfo info = new AccountInfo();
		// Null input gives an AccountInfo with every field at its default rather than null.
		if (null != jsonObject) {
			info.paramInfoUpdating = jsonObject.optString("ParamInfoUpdating");
			
			JSONObject hub = jsonObject.optJSONObject("HubState");
			if (null != hub) {				
				info.hubSn = hub.optString("SN");
				info.hubGsm = hub.optString("GSM");
				info.hubLastSyncTime = hub.optString("LastSyncTime");
			}
			
			JSONObject sensor = jsonObject.optJSONObject("SensorState");
			if (null != sensor) {
				// Each sensor letter has one "_BAT" key and one "_SIGNAL" key; optString turns a
				// numeric 80 into "80" and a missing key into an empty string.
				info.sensorABat = sensor.optString("A_BAT");
				info.sensorASignal = sensor.optString("A_SIGNAL");
				info.sensorBBat = sensor.optString("B_BAT");
				info.sensorBSignal = sensor.optString("B_SIGNAL");
				info.sensorCBat = sensor.optString("C_BAT");
				info.sensorCSignal = sensor.optString("C_SIGNAL");
				info.sensorDBat = sensor.optString("D_BAT");
				info.sensorDSignal = sensor.optString("D_SIGNAL");
				info.sensorEBat = sensor.optString("E_BAT");
				info.sensorESignal = sensor.optString("E_SIGNAL");
				info.sensorFBat = sensor.optString("F_BAT");
				info.sensorFSignal = sensor.optString("F_SIGNAL");
			}
			// These three keys sit directly in the body and are read whether or not the nested
			// objects exist.
			info.speakerVolume = jsonObject.optString("SpeakerVolume");
			info.voiceTimeSpan = jsonObject.optString("VoiceTimeSpan");
			info.simNumber = jsonObject.optString("SimNumber");
		}
		return info;
	}

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}
}
