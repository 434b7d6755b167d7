/*
 * Parses a single-order reply into an OrderResponse. parseStream reads the stream as one JSON
 * object and branches on its "Tag". On "ok" it requires an object "Body", which parseOrder copies
 * field by field into an Order stored in response.user. On "err" the Body string becomes the
 * message, and any other Tag is a failure with no message.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.model2.Order;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.network.model.OrderResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser implements ResponseParser {
    
    public OrderResponse parseStream(InputStream stream) {
        OrderResponse response = new OrderResponse();
        
        if (stream == null) {
            response.success = false;
            response.message = "服务端返回数据异常";
        } else {
            String content = CommonUtils.readStream(stream);
            
            try {
                JSONObject jsonObject = new JSONObject(content);
                String result = jsonObject.optString("Tag");
                
                if ("ok".equals(result)) {
                    response.success = true;
                    // getJSONObject throws when Body is missing or not an object, so that case
                    // goes to the catch instead of reaching parseOrder with null.
                    JSONObject jsonUser = jsonObject.getJSONObject("Body");
                    response.user = parseOrder(jsonUser);
                } else if ("err".equals(result)) {
                    response.success = false;
                    response.message = jsonObject.optString("Body");
                } else {
                    response.success = false;
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
                // The same fixed message covers both malformed JSON and a missing Body.
                response.message = "服务端返回数据异常";
            }
        }
        
        return response;
    }
    
    /**
     * Returns null for null input. Missing fields fall back to defaults rather than failing:
     * optInt and optLong give 0, optString gives an empty string and optDouble gives NaN, so an
     * absent Amount is NaN, not 0.
     */
    protected Order parseOrder(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        
        Order order = new Order();
        
        order.setId(jsonObject.optInt("ID"));
        order.setOrderId(jsonObject.optString("OrderID"));
        order.setSource(jsonObject.optInt("Source"));
        order.setExternalOrderId(jsonObject.optString("ExternalOrderID"));
        // CreateTime here and PayCompleteTime below arrive in seconds and are multiplied by 1000,
        // so a raw 5 becomes 5000 ms, while a missing time stays 0.
        order.setCreateTime(jsonObject.optLong("CreateTime") * 1000);
        order.setState(jsonObject.optInt("State"));
        order.setUserAccountId(jsonObject.optInt("UserAccountID"));
        order.setBuyerName(jsonObject.optString("BuyerName"));
        order.setBuyerMobile(jsonObject.optString("BuyerMobile"));
        order.setBuyerPhone(jsonObject.optString("BuyerPhone"));
        order.setBuyerEmail(jsonObject.optString("BuyerEmail"));
        // The three address parts are numeric IDs read as ints, while the street and postcode stay
        // strings.
        order.setBuyerAddrProvId(jsonObject.optInt("BuyerAddrProvID"));
        order.setBuyerAddrCityId(jsonObject.optInt("BuyerAddrCityID"));
        order.setBuyerAddrAreaId(jsonObject.optInt("BuyerAddrAreaID"));
        order.setBuyerAddrStreet(jsonObject.optString("BuyerAddrStreet"));
        order.setBuyerAddrPostcode(jsonObject.optString("BuyerAddrPostcode"));
        order.setPayType(jsonObject.optString("PayType"));
        order.setThirdPayTradeNo(jsonObject.optString("ThirdPayTradeNo"));
        order.setPayCompleteTime(jsonObject.optLong("PayCompleteTime") * 1000);
        order.setUpc(jsonObject.optString("Upc"));
        order.setAmount(jsonObject.optDouble("Amount"));
        order.setFCode(jsonObject.optString("FCode"));
        order.setHubSn(jsonObject.optString("HubSN"));
        order.setInvoiceTitle(jsonObject.optString("InvoiceTitle"));
        order.setExpressNumber(jsonObject.optString("ExpressNumber"));
        order.setExpressCompany(jsonObject.optString("ExpressCompany"));
        order.setProductAlias(jsonObject.optString("ProductAlias"));
        
        return order;
    }


	@Override
	public Object parse(Object object) {
		return parseStream((InputStream) object);
	}
}
