/*
 * Parses an order list response into a ListResponse whose items field holds Order objects. parse
 * reads the stream, parses the JSON and switches on "Tag": "ok" passes the "Body" array to
 * parseOrders, "err" copies the body into message, and other tags fail without text. parseOrders
 * maps each array element to an Order field by field with the lenient opt getters, so absent keys
 * become 0 or empty strings rather than errors.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.entity.Order;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.ListResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListParser implements ResponseParser {

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}

	public ListResponse parse(InputStream response) {
		// The response is created up front, so every path, including a parse failure, returns a
		// non-null object.
		ListResponse result = new ListResponse();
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
					// optJSONArray gives null when "Body" is missing or not an array, and
					// parseOrders turns that into an empty list, so success stays true with no
					// items.
					result.items = parseOrders(json.optJSONArray("Body"));
				} else if ("err".equals(tag)) {
					result.success = false;
					result.message = json.optString("Body");
				} else {
					result.success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result.message = "服务端返回数据异常";
			}
		}
		return result;
	}

	/**
	 * Builds the orders from the "Body" array. CreateTime is sent in seconds
	 * and stored in milliseconds.
	 */
	protected List parseOrders(JSONArray array) throws JSONException {
		List list = new ArrayList();
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				// getJSONObject throws for an element that is not an object; the exception leaves
				// parseOrders and lands in the catch in parse, which sets the fixed message.
				JSONObject obj = array.getJSONObject(i);
				if (null != obj) {
					Order order = new Order();
					order.id = obj.optInt("ID");
					order.orderId = obj.optString("OrderID");
					// Example: 1500000000 becomes 1500000000000; the multiplication is done in
					// long arithmetic.
					order.createTime = obj.optLong("CreateTime") * 1000L;
					order.userAccountId = obj.optInt("UserAccountID");
					order.albumId = obj.optInt("AlbumID");
					order.state = obj.optInt("State");
					order.elderRole = obj.optString("ElderRole");
					order.juniorRole = obj.optString("JuniorRole");
					order.addrProvId = obj.optInt("AddrProvID");
					order.addrCityId = obj.optInt("AddrCityID");
					order.addrAreaId = obj.optInt("AddrAreaID");
					order.addrStreet = obj.optString("AddrStreet");
					order.addrPostcode = obj.optString("AddrPostcode");
					order.recipientName = obj.optString("RecipientName");
					order.recipientTel = obj.optString("RecipientTel");
					order.recipientMobile = obj.optString("RecipientMobile");
					order.senderName = obj.optString("SenderName");
					order.expressCompanyId = obj.optString("ExpressCompanyID");
					order.expressNumber = obj.optString("ExpressNumber");
					order.senderMobile = obj.optString("SenderMobile");
					order.senderTel = obj.optString("SenderTel");
					order.senderAddress = obj.optString("SenderAddress");
					
					order.userAccountEmail = obj.optString("UserAccountEmail");
					order.stateDescription = obj.optString("StateDescription");
					order.albumCoverGuid = obj.optString("AlbumCoverGuid");
					order.albumPreviewWebDirUrl = obj.optString("AlbumPreviewWebDirUrl");
					
					order.closeReason = obj.optString("CloseReason");

					list.add(order);
				}
			}
		}
		return list;
	}

}
