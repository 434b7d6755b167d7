/*
 * Parses a reply whose "ok" Body holds order_id, uc and nickname into a SessionResponse carrying a
 * CreateOrderResult. The stream is read as one JSON object, and its "Tag" chooses between success,
 * a server message on "err", and plain failure for any other value.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.model2.CreateOrderResult;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.SessionResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser2 implements ResponseParser {
    
    public SessionResponse parseStream(InputStream stream) {
        SessionResponse response = new SessionResponse();
        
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
                    // session is created before Body is checked, so on "ok" it is never null. A
                    // missing or non-object Body leaves its three strings unset, and a key missing
                    // inside Body gives an empty string.
                    response.session = new CreateOrderResult();
                    JSONObject seesionObject = jsonObject.optJSONObject("Body");
                    if(seesionObject != null){
                    	response.session.orderId = seesionObject.optString("order_id");
                    	response.session.uc = seesionObject.optString("uc");
                    	response.session.nickname = seesionObject.optString("nickname");
                    }
                } else if ("err".equals(result)) {
                    response.success = false;
                    response.message = jsonObject.optString("Body");
                } else {
                    response.success = false;
                }
                
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON gets the same fixed message used for a null stream.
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
