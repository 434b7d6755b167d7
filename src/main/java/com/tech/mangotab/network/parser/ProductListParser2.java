/*
 * Parses a reply whose Body is an array of products into a CartItemsResponse whose cartItems list
 * holds Product objects with UPC, price and alias. parse branches on Tag, and for "ok" it passes
 * the array, possibly null, to parseProducts.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.CartItemsResponse;
import com.tech.mangotab.model2.Product;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListParser2 implements ResponseParser {

	public CartItemsResponse parse(InputStream inputStream) {
		CartItemsResponse response= new CartItemsResponse();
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
					JSONArray body = root.optJSONArray("Body");
					// A missing Body gives an empty cartItems list, since parseProducts returns an
					// empty list for null.
					response.cartItems = parseProducts(body);
				} else if("err".equals(tag)) {
					response.success = false;
					response.message = root.optString("Body");
				} else {
					response.success = false;
				}
			} catch(JSONException e) {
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
	
	protected List parseProducts(JSONArray array) throws JSONException {
		List products = new ArrayList();
		if(array != null) {
			for(int i=0; i<array.length(); i++) {
				// getJSONObject throws for a non-object element, which ends parsing through
				// parse's catch.
				JSONObject jo = array.getJSONObject(i);
				Product product = null;
				if(jo != null) {
					product = new Product();
					product.setUpc(jo.optString("Upc"));
					// optDouble returns NaN when Price is absent or not numeric, so callers see
					// NaN rather than 0.
					product.setPrice(jo.optDouble("Price"));
					product.setAlias(jo.optString("Alias"));
					products.add(product);
				}
			}
		}
		return products;
	}
}
