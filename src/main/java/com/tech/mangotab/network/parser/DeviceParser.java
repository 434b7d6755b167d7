/*
 * Parses a device-settings response into a SettingsResponse whose settings field is a BannerInfo.
 * parse switches on "Tag": "ok" builds the BannerInfo from "Body" through parseDevice, "err"
 * copies the body into message, "E004" yields an empty BannerInfo, and other tags fail.
 * parseDevice splits the pipe-joined state and temperature strings, fills six HubSensor slots
 * through fillSensors when "SensorInfo" is present, and builds a DeviceSummary from "DeviceSum".
 * Because E004 also reports success, success alone does not tell that reply apart from a device
 * with data; enabled does.
 */
package com.tech.mangotab.network.parser;

import android.text.TextUtils;

import com.tech.mangotab.model2.BannerInfo;
import com.tech.mangotab.model2.DeviceSummary;
import com.tech.mangotab.model2.HubSensor;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.SettingsResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParser implements ResponseParser {

	/**
	 * Tag "E004" is treated as success with an empty device marked as not valid.
	 */
	public SettingsResponse parse(InputStream response) {
		SettingsResponse result = new SettingsResponse();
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
					result.settings = parseDevice(json.getJSONObject("Body"));
				} else if ("err".equals(tag)) {
					result.success = false;
					result.message = json.optString("Body");
				} else if ("E004".equals(tag)) {
					result.success = true;
					// settings is non-null on this path, and enabled set to false is what marks it
					// empty.
					result.settings = new BannerInfo();
					result.settings.enabled = false;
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

	protected BannerInfo parseDevice(JSONObject jsonObject) {
		BannerInfo info = new BannerInfo();
		if (null != jsonObject) {
			// DeviceState and Temperature hold up to two values separated by '|'
			String str = jsonObject.optString("DeviceState");
			if (!TextUtils.isEmpty(str)) {
				// split takes a regular expression, so the pipe is escaped; "on|off" fills first
				// "on" and second "off", while "on" alone leaves the second field unset.
				String[] strings = str.split("\\|");
				info.deviceStateFirst = strings[0];
				if(strings.length > 1){
					info.deviceStateSecond = strings[1];
				}
			}
			str = jsonObject.optString("Temperature");
			if (!TextUtils.isEmpty(str)) {
				// Same rule as for DeviceState: "25|30" fills both temperature fields, and "25"
				// fills only the first.
				String[] strings = str.split("\\|");
				info.temperatureFirst = strings[0];
				if(strings.length > 1){
					info.temperatureSecond = strings[1];
				}
			}
			
			JSONObject sensor = jsonObject.optJSONObject("SensorInfo");
			if(null != sensor){
				// HubId is read from the body itself, not from "SensorInfo", and only when
				// "SensorInfo" is present; otherwise hubId and the sensor slots keep their
				// defaults.
				info.hubId = jsonObject.optInt("HubId");
				fillSensors(info, sensor);
			}
			
			// A missing "DeviceSum" leaves summary unset.
			JSONObject sum = jsonObject.optJSONObject("DeviceSum");
			if(null != sum){
				DeviceSummary summary = new DeviceSummary();
				// Each message tag maps one to one onto the summary, and a missing key becomes an
				// empty string through optString.
				summary.userAccountId = sum.optString("UserAccountID");
				summary.msgTagA = sum.optString("MAMsgTag");
				summary.msgTagB = sum.optString("MBMsgTag");
				summary.msgTagC = sum.optString("MCMsgTag");
				summary.msgTagD = sum.optString("MDMsgTag");
				summary.msgTagE = sum.optString("MEMsgTag");
				summary.msgTagF = sum.optString("MFMsgTag");
				info.summary = summary;
			}
		}
		
		return info;
	}

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}
	
	/**
	 * Fills the six sensor slots A to F from the "SensorInfo" object.
	 */
	private void fillSensors(BannerInfo info, JSONObject sensor){
		// Each slot reads the same five keys with its own letter prefix, for example "MAScene"
		// through "MAState" for slot A.
		HubSensor mA = new HubSensor();
		{ 
		   mA.scene = sensor.optString("MAScene"); 
		   mA.plan = sensor.optString("MAPlan"); 
		   mA.user = sensor.optString("MAUser"); 
		   // report and state are read with optInt, so a missing or non-numeric value becomes 0.
		   mA.report = sensor.optInt("MAReport"); 
		   mA.state = sensor.optInt("MAState"); 
		}
		HubSensor mB = new HubSensor();
		{ 
		   mB.scene = sensor.optString("MBScene"); 
		   mB.plan = sensor.optString("MBPlan"); 
		   mB.user = sensor.optString("MBUser"); 
		   mB.report = sensor.optInt("MBReport"); 
		   mB.state = sensor.optInt("MBState"); 
		}
		HubSensor mC = new HubSensor();
		{ 
		   mC.scene = sensor.optString("MCScene"); 
		   mC.plan = sensor.optString("MCPlan"); 
		   mC.user = sensor.optString("MCUser"); 
		   mC.report = sensor.optInt("MCReport"); 
		   mC.state = sensor.optInt("MCState"); 
		}
		HubSensor mD = new HubSensor();
		{ 
		   mD.scene = sensor.optString("MDScene"); 
		   mD.plan = sensor.optString("MDPlan"); 
		   mD.user = sensor.optString("MDUser"); 
		   mD.report = sensor.optInt("MDReport"); 
		   mD.state = sensor.optInt("MDState"); 
		}
		HubSensor mE = new HubSensor();
		{ 
		   mE.scene = sensor.optString("MEScene"); 
		   mE.plan = sensor.optString("MEPlan"); 
		   mE.user = sensor.optString("MEUser"); 
		   mE.report = sensor.optInt("MEReport"); 
		   mE.state = sensor.optInt("MEState"); 
		}
		HubSensor mF = new HubSensor();
		{ 
		   mF.scene = sensor.optString("MFScene"); 
		   mF.plan = sensor.optString("MFPlan"); 
		   mF.user = sensor.optString("MFUser"); 
		   mF.report = sensor.optInt("MFReport"); 
		   mF.state = sensor.optInt("MFState"); 
		}
		
		// info.sensors must already exist with at least six elements; slot A goes to index 0 and
		// slot F to index 5.
		info.sensors[0] = mA;
		info.sensors[1] = mB;
		info.sensors[2] = mC;
		info.sensors[3] = mD;
		info.sensors[4] = mE;
		info.sensors[5] = mF;
	}
}
