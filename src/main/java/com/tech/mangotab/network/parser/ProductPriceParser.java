/*
 * Parses a price-query reply into a ProfileResponse whose profile field is a DetailInfo. Without a
 * "Tag", it picks a branch by searching the raw text: "product_price" fills the price and an error
 * code, and otherwise "errmsg" fills the error code and message.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.model2.DetailInfo;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.ProfileResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPriceParser implements ResponseParser{

	/**
	 * The response has no "Tag"; it carries either a product price or an error
	 * code with its message.
	 */
	public ProfileResponse parse(InputStream response) {
		ProfileResponse result = new ProfileResponse();
		if (null == response) {
			result.success = false;
			result.message = "服务端返回数据异常";
		} else {
			String responseString = CommonUtils.readStream(response);
			JSONObject json;
			try {
				json = new JSONObject(responseString);
				// success is true for any valid JSON, even one matching neither key, in which case
				// profile stays empty.
				result.success = true;
				result.profile = new DetailInfo();
				// The search runs on the raw text, so the key name appearing inside any value also
				// selects this branch.
				if(responseString.contains("product_price")){
					result.profile.errorCode = json.optString("errocode");
					result.profile.productPrice = json.optString("product_price");
				}else if(responseString.contains("errmsg")){
					result.profile.errorCode = json.optString("errcode");
					result.profile.errorMessage = json.optString("errmsg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result.message = "服务端返回数据异常";
			}
		}
		return result;
	}

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}
}
