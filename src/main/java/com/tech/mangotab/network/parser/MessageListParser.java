/*
 * Turns a reply whose Body is an array of messages into a CategoryListResponse whose categories
 * list holds Message2 objects. parse branches on Tag, and for "ok" with an array Body it calls
 * parseMessages, which builds one Message2 per element.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.CategoryListResponse;
import com.tech.mangotab.model2.Message2;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListParser implements ResponseParser {
	
	private List parseMessages(JSONArray array) throws JSONException {
		List messages = new ArrayList();
		if(array != null) {
			if(array != null) {
				int size = array.length();
				for(int i=0; i<array.length(); i++) {
					JSONObject jo = array.getJSONObject(i);					
					Message2 m = new Message2();
					m.id = jo.optInt("ID");
					m.userAccountId = jo.optInt("UserAccountID");
					// CreateTime is treated as seconds and scaled to milliseconds in long
					// arithmetic, e.g. 1500000000 becomes 1500000000000 without int overflow.
					m.createTime = jo.optLong("CreateTime") * 1000L;
					m.body = jo.optString("Body");
					m.elder = jo.optString("Elder");
					m.elderTel = jo.optString("ElderTel");
					m.remindContent = jo.optString("RemindContent");
					messages.add(m);
				}
			}
		}
		return messages;
	}
	
	public CategoryListResponse parse(InputStream inputStream) {
		CategoryListResponse response = new CategoryListResponse();
		if(inputStream == null) {
			response.success = false;
			response.message = "服务端返回数据异常";
		} else {
			String json = CommonUtils.readStream(inputStream);
			try {
				JSONObject jo = new JSONObject(json);
				String tag = jo.optString("Tag");
				if("ok".equals(tag)) {
					response.success = true;
					JSONArray array = jo.optJSONArray("Body");
					// When Body is absent or not an array, categories keeps whatever the response
					// was constructed with.
					if(array != null) {
						response.categories = parseMessages(array);
					}
				} else if("err".equals(tag)) {
					response.success = false;
					response.message = jo.optString("Body");
				} else {
					response.success = false;
				}
			} catch (Exception e) {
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

}
