package com.tech.mangotab.network.parser;

import com.tech.mangotab.model2.PayParams;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.DetailResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParamsParser implements ResponseParser {

	/**
	 * A null argument reaches the null branch; any other non-stream type throws
	 * ClassCastException.
	 */
	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}

	public DetailResponse parse(InputStream response) {
		DetailResponse result = new DetailResponse();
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
					// getJSONObject throws when "Body" is missing or not an object, so that case
					// ends in the catch, which clears success and sets message.
					result.payParams = parsePayParams(json.getJSONObject("Body"));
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
	 * Reads the payment request parameters (appid, noncestr, package,
	 * partnerid, prepayid, sign, timestamp) from the response body.
	 */
	protected PayParams parsePayParams(JSONObject jsonObject) {
		PayParams params = new PayParams();
		// All values stay strings, timestamp included, and missing keys read as "".
		if (null != jsonObject) {
			params.appId = jsonObject.optString("appid");
			params.nonceStr = jsonObject.optString("noncestr");
			params.packageValue = jsonObject.optString("package");
			params.partnerId = jsonObject.optString("partnerid");
			params.prepayId = jsonObject.optString("prepayid");
			params.sign = jsonObject.optString("sign");
			params.timestamp = jsonObject.optString("timestamp");
		}
		return params;
	}
}
