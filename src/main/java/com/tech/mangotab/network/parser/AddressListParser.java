/*
 * Turns a server reply whose Body is an array of address objects into a TagListResponse holding
 * Elder records. parse reads the whole stream through CommonUtils.readStream and checks the Tag
 * field. For "ok" it hands each array element to parseAddressEntry; for "err" the Body text
 * becomes the message. A null stream returns null rather than a response object.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.model.TagListResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListParser implements ResponseParser {

	/**
	 * Missing keys fall back to optInt's 0 and optString's empty string, so a partial entry still
	 * produces an Elder. Only a null object gives null.
	 */
	private Elder parseAddressEntry(JSONObject json) {
		Elder address = null;
		if (json == null) {
			return address;
		} else {
			address = new Elder();
			address.setId(json.optInt("ID"));
			address.setElderRole(json.optString("ElderRole"));
			address.setJuniorRole(json.optString("JuniorRole"));
			address.setAddrProvinceId(json.optInt("AddrProvID"));
			address.setAddrCityId(json.optInt("AddrCityID"));
			address.setAddrAreaId(json.optInt("AddrAreaID"));
			address.setStreet(json.optString("AddrStreet"));
			address.setName(json.optString("Name"));
			address.setTel(json.optString("Tel"));
			address.setMobile(json.optString("Mobile"));
			address.setPostcode(json.optString("AddrPostcode"));
		}
		return address;
	}

	public TagListResponse parse(InputStream inputStream) {
		TagListResponse response = null;
		if (inputStream == null) {
		} else {
			String json = CommonUtils.readStream(inputStream);
			try {
				JSONObject root = new JSONObject(json);
				response = new TagListResponse();
				String tag = root.optString("Tag");
				if ("ok".equals(tag)) {
					response.success = true;
					response.tags = new ArrayList<Elder>();
					// getJSONArray throws a JSONException when Body is absent or not an array, and
					// the catch then sets only the message.
					JSONArray array = root.getJSONArray("Body");
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							// getJSONObject throws if an element is not an object, so entries
							// added before that element stay in tags when control reaches the
							// catch.
							JSONObject jo = array.getJSONObject(i);
							Elder tagInfo = parseAddressEntry(jo);
							if (tagInfo != null) {
								response.tags.add(tagInfo);
							}
						}
					}
				} else if ("err".equals(tag)) {
					response.success = false;
					response.message = root.optString("Body");
				} else {
					response.success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// the body may not even be JSON, in which case no response exists yet
				if (response == null) {
					response = new TagListResponse();
				}
				response.message = "服务端返回数据异常";
			}
		}
		return response;
	}

	/**
	 * Untyped entry point from ResponseParser; an argument that is not an InputStream fails with
	 * ClassCastException.
	 */
	@Override
	public Object parse(Object o) {
		return parse((InputStream) o);
	}

}
