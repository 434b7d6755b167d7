package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.entity.Credentials;
import com.tech.mangotab.model.CouponResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteParser implements ResponseParser {

	/**
	 * Absent keys become "", and a null body gives an empty Credentials.
	 */
	private Credentials parseNote(JSONObject json) {
		Credentials note = new Credentials();
		if (json != null) {
			note.note = json.optString("Note");
			note.orderId = json.optString("OrderID");
		}
		return note;
	}

	public CouponResponse parse(InputStream inputStream) {
		CouponResponse response = new CouponResponse();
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
					// getJSONObject throws when Body is absent or not an object. The catch then
					// clears success and sets the error message.
					JSONObject content = root.getJSONObject("Body");
					response.coupon = parseNote(content);
				} else if ("err".equals(tag)) {
					response.success = false;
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

	@Override
	public Object parse(Object o) {
		return parse((InputStream) o);
	}

}
