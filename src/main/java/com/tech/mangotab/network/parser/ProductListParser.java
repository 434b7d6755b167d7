/*
 * Parses a product list response into a BufferResponse whose entries field holds Product objects.
 * On an "ok" tag, parseProducts reads the "Body" array with the strict get methods, so one product
 * that lacks a field or holds a wrong type fails the whole response. An "err" tag copies the body
 * into message, and other tags fail without text.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.entity.Product;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.BufferResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListParser implements ResponseParser {

	public BufferResponse parse(InputStream response) {
		BufferResponse result = new BufferResponse();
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
					// success is set first; a JSONException from a product resets it to false with
					// message set.
					result.success = true;
					// A missing or non-array "Body" gives null here and an empty list from
					// parseProducts, so the response succeeds with no entries.
					result.entries = parseProducts(json.optJSONArray("Body"));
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
	 * Reads the products of the "Body" array; every field is required.
	 */
	protected ArrayList parseProducts(JSONArray array) throws JSONException {
		ArrayList list = new ArrayList();
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				if (null != obj) {
					Product product = new Product();

					product.upc = obj.getString("Upc");
					// getDouble accepts a number or a numeric string, so "9.9" becomes 9.9; any
					// other value throws.
					product.price = obj.getDouble("Price");
					product.alias = obj.getString("Alias");
					product.description = obj.getString("Description");
					product.availableCount = obj.getInt("AvailableCount");
					product.expiryDateSpan = obj.getInt("ExpiryDateSpan");
					product.showUrl = obj.getString("ShowUrl");

					list.add(product);
				}
			}
			return list;
		}
		return list;
	}

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}

}
