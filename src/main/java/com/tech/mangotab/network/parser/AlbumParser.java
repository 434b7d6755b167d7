/*
 * Converts an album response into a ProductResponse holding one Order2. parse reads the stream,
 * parses the JSON and switches on "Tag": "ok" fills product from the "Body" object via parseAlbum,
 * "err" copies the body string into message, and other tags fail without a message. Any
 * JSONException marks the response failed with the fixed message. parseAlbum is static and
 * protected, so code in the same package can call it without an instance.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.entity.Order2;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.ProductResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumParser implements ResponseParser {

	public ProductResponse parse(InputStream response) {
		ProductResponse result = new ProductResponse();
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
					// "Body" must be an object; otherwise the JSONException lands in the catch,
					// which clears success.
					result.product = parseAlbum(json.getJSONObject("Body"));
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
	 * Reads a single album from the response body; CreateTime is kept as sent.
	 */
	protected static Order2 parseAlbum(JSONObject jsonObject) {
		// A null object still yields an Order2 with default field values, never null; missing keys
		// become 0 or empty strings through the opt getters.
		Order2 order = new Order2();
		if (null != jsonObject) {
			order.albumId = jsonObject.optInt("ID");
			order.userAccountId = jsonObject.optInt("UserAccountId");
			order.coverId = jsonObject.optString("Cover");
			order.pageData = jsonObject.optString("data");
			order.createdTime = jsonObject.optLong("CreateTime");
			order.deliverCount = jsonObject.optInt("DeliverCount");
			order.photoIds = jsonObject.optString("Guids");
			order.previewDirUrl = jsonObject.optString("PreviewWebDirUrl");
			order.photoDirUrl = jsonObject.optString("PhotoWebDirUrl");
		}
		return order;
	}

	@Override
	public Object parse(Object data) {
		// The argument is cast to InputStream, so any other type throws ClassCastException before
		// parsing starts.
		return parse((InputStream) data);
	}

}
