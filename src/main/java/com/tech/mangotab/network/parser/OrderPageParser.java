/*
 * Parses a paged order listing into an OrderPageResponse. parseStream reads the stream as one JSON
 * object and, on Tag "ok", passes the required "Body" object to parsePage. parsePage copies the
 * paging counters from "PageInfo" and builds one ItemInfo per entry of "Items", scaling timestamps
 * from seconds to milliseconds. Any JSONException from either method is caught in parseStream,
 * which then reports failure with the fixed server-data error message.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.entity.ItemInfo;
import com.tech.mangotab.entity.PageResult;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.network.model.OrderPageResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPageParser implements ResponseParser {
    
    /**
     * Returns an empty PageResult, not null, when jsonObject is null, and items is not assigned
     * then. Otherwise items is a non-null list, empty when "Items" is missing.
     */
    private PageResult parsePage(JSONObject jsonObject) throws JSONException {
    	PageResult result = new PageResult();
        
        if (jsonObject != null) {
            // parse page info
            JSONObject jsonPageInfo = jsonObject.optJSONObject("PageInfo");
            
            // Without PageInfo, the four paging fields are left unset here.
            if (jsonPageInfo != null) {
            	result.pageNumber = jsonPageInfo.optInt("PageIndex");
            	result.pageSize = jsonPageInfo.optInt("PageSize");
            	result.totalPages = jsonPageInfo.optInt("TotalPageCount");
            	result.totalCount = jsonPageInfo.optInt("TotalRecordCount");
            }
            
            // parse items
            result.items = new ArrayList<ItemInfo>();
            JSONArray jsonItems = jsonObject.optJSONArray("Items");
            
            if (jsonItems != null) {
                for (int i = 0; i < jsonItems.length(); ++i) {
                    // getJSONObject throws when an entry is not an object, which aborts the whole
                    // page rather than skipping that entry.
                    JSONObject jsonItem = jsonItems.getJSONObject(i);
                    ItemInfo item = new ItemInfo();
                    
                    item.id = jsonItem.optInt("ID");
                    item.orderId = jsonItem.optString("OrderID");
                    item.userAccountId = jsonItem.optInt("UserAccountID");
                    item.upc = jsonItem.optString("Upc");
                    // optDouble yields NaN, not 0, when Amount is missing.
                    item.amount = jsonItem.optDouble("Amount");
                    item.payType = jsonItem.optString("PayType");
                    // Seconds to milliseconds: a CreateTime of 90 becomes 90000, and a missing
                    // time stays 0.
                    item.createTime = jsonItem.optLong("CreateTime") * 1000;
                    item.payCompleteTime = jsonItem.optLong("PayCompleteTime") * 1000;
                    item.state = jsonItem.optInt("State");
                    
                    result.items.add(item);
                }
            }
        }
        
        return result;
    }
    
    public OrderPageResponse parseStream(InputStream stream) {
        OrderPageResponse response = new OrderPageResponse();
        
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
                    // Unlike the opt methods, getJSONObject throws when Body is missing or not an
                    // object, so such a reply ends in the catch below.
                    JSONObject jsonPhotosPage = jsonObject.getJSONObject("Body");
                    response.photo = parsePage(jsonPhotosPage);
                } else if ("err".equals(result)) {
                    response.success = false;
                    response.message = jsonObject.optString("Body");
                } else {
                    response.success = false;
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
                // success was already set to true before parsePage ran, so it is reset here; photo
                // stays unassigned whenever the throw comes before that assignment.
                response.success = false;
                response.message = "服务端返回数据异常";
            }
        }
        
        return response;
    }

	@Override
	public Object parse(Object object) {
		return parseStream((InputStream) object);
	}
}
