/*
 * Parses a reply whose Body holds three option groups into a StatusResponse whose status is an
 * AccountInfo. parse reads the stream and branches on Tag. On "ok" it passes the Body object,
 * possibly null, to parseMaterial, which copies lettered options into the material, breadth and
 * delivery fields.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.entity.AccountInfo;
import com.tech.mangotab.model.StatusResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialParser implements ResponseParser {

	/**
	 * Fills material from MATERIAL keys A, B and C, breadth from BREADTH keys A and B, and delivery
	 * from DELIVERY keys A and B. A null body returns the AccountInfo as constructed.
	 */
	private AccountInfo parseMaterial(JSONObject json) {
		AccountInfo info = new AccountInfo();
		if (json != null) {
			// Each group is read from its own nested object, and the same local is reused for all
			// three lookups.
			JSONObject item = json.optJSONObject("MATERIAL");
			info.material.option1 = item.optString("A");
			info.material.option2 = item.optString("B");
			info.material.option3 = item.optString("C");
			item = json.optJSONObject("BREADTH");
			info.breadth.option1 = item.optString("A");
			info.breadth.option2 = item.optString("B");
			item = json.optJSONObject("DELIVERY");
			info.delivery.option1 = item.optString("A");
			info.delivery.option2 = item.optString("B");
		}
		return info;
	}

	public StatusResponse parse(InputStream inputStream) {
		StatusResponse response = new StatusResponse();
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
					// optJSONObject returns null for a missing or non-object Body, and
					// parseMaterial then returns an AccountInfo with no options copied.
					JSONObject content = root.optJSONObject("Body");
					response.status = parseMaterial(content);
				} else if ("err".equals(tag)) {
					response.success = false;
					response.message = root.optString("Body");
				} else {
					response.success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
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
