/*
 * Turns a server reply stream into a CouponResponse. The whole stream is read as one JSON object,
 * and its "Tag" chooses the branch. On "ok" the "Body" object is handed to parseCoupon, and the
 * resulting Coupon is stored in response.version. A null stream yields null rather than a response
 * object.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.entity.Coupon;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.network.model.CouponResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponParser implements ResponseParser {
    
    /**
     * Returns null for a null object. Otherwise, fields missing from the JSON become 0, since
     * optInt and optLong default to 0.
     */
    private Coupon parseCoupon(JSONObject jsonObject) {
    	Coupon coupon = null;
        
        if (jsonObject != null) {
        	coupon = new Coupon();
            
        	coupon.setUserAccountId(jsonObject.optInt("UserAccountId"));
            
        	coupon.setAvailableCount(jsonObject.optInt("AvailableCount"));
        	// ExpiryDate arrives in seconds and is scaled to milliseconds, so 60 becomes 60000; a
        	// missing value stays 0.
        	coupon.setExpiryDate(jsonObject.optLong("ExpiryDate") * 1000);
        }
        
        return coupon;
    }
    
    public CouponResponse parseStream(InputStream stream) {
        CouponResponse response = null;
        
        if (stream != null) {
            String content = CommonUtils.readStream(stream);
            // created before parsing so that the error branch below can set its message
            response = new CouponResponse();
            
            try {
                JSONObject jsonObject = new JSONObject(content);
                
                String result = jsonObject.optString("Tag");
                
                if ("ok".equals(result)) {
                    response.success = true;
                    response.version = parseCoupon(jsonObject.optJSONObject("Body"));
                } else if ("err".equals(result)) {
                    response.success = false;
                    // On "err" the Body holds the message text rather than an object.
                    response.message = jsonObject.optString("Body");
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
	public Object parse(Object object) {
		return parseStream((InputStream) object);
	}
}
