/*
 * Reads a server reply whose Body is a single address object into a ShopResponse carrying an
 * Address. parse reads the stream to text, branches on Tag, and hands the Body object to
 * parseAddress. It always returns a response: null input and malformed JSON both give success
 * false with the generic error message.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.ShopResponse;
import com.tech.mangotab.model2.Address;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressParser implements ResponseParser {
	
	/**
	 * Static and protected, so it can be called without an instance from subclasses and this
	 * package. A null object yields an Address with default fields rather than null.
	 */
	protected static Address parseAddress(JSONObject json) {
		Address address = new Address();
		if (json != null) {
			address.setUserAccountId(json.optInt("UserAccountID"));
			address.setAddrProvinceId(json.optInt("AddrProvID"));
			address.setAddrCityId(json.optInt("AddrCityID"));
			address.setAddrAreaId(json.optInt("AddrAreaID"));
			address.setStreet(json.optString("AddrStreet"));
			address.setPostcode(json.optString("AddrPostcode"));
			address.setName(json.optString("Name"));
			address.setTel(json.optString("Tel"));
			address.setMobile(json.optString("Mobile"));
		}
		return address;
	}

	public ShopResponse parse(InputStream inputStream) {
		ShopResponse response = new ShopResponse();
		if(inputStream == null) {
			response.success = false;
			response.message = "服务端返回数据异常";
		} else {
			String json = CommonUtils.readStream(inputStream);
			try {
				JSONObject root = new JSONObject(json);
				String tag = root.optString("Tag");
				if("ok".equals(tag)) {
					response.success = true;
					// getJSONObject throws when Body is absent or not an object. The catch then
					// clears success and sets the error message.
					JSONObject content = root.getJSONObject("Body");
					response.shop = parseAddress(content);
				} else if("err".equals(tag)) {
					response.success = false;
					// optString gives an empty message when Body is absent, so "err" with no Body
					// still returns a non-null message.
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
	 * Casts to InputStream, so any other argument throws ClassCastException.
	 */
	@Override
	public Object parse(Object o) {
		return parse((InputStream) o);
	}
}
