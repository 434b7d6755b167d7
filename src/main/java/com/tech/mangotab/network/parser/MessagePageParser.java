/*
 * Parses one page of messages, with paging counters and an unread flag, into an AddressResponse
 * whose address field holds a BillInfo. parse reads the stream and branches on Tag. An "ok" reply
 * with an object Body goes to parseMessagePage, which reads HaveUnread, the PageInfo counters and
 * the Items array. Each item becomes a Message2 appended to the BillInfo's items list.
 */
package com.tech.mangotab.network.parser;

import android.text.TextUtils;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.AddressResponse;
import com.tech.mangotab.model2.BillInfo;
import com.tech.mangotab.model2.Message2;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagePageParser implements ResponseParser {

	private BillInfo parseMessagePage(JSONObject json) throws JSONException {
		BillInfo info = new BillInfo();
		if(json != null) {
			String haveUnread = json.optString("HaveUnread");
			// An absent or empty HaveUnread, or the string "0", means no unread messages; any
			// other value, such as "1" or "2", counts as unread.
			if(TextUtils.isEmpty(haveUnread) || haveUnread.equals("0")) {
				info.haveUnread = false;
			} else {
				info.haveUnread = true;
			}
			JSONObject pageInfo = json.optJSONObject("PageInfo");
			// Without PageInfo the page, size and total counters keep their default values.
			if(pageInfo != null) {
				info.page = pageInfo.optInt("PageIndex");
				info.pageSize = pageInfo.optInt("PageSize");
				info.pageCount = pageInfo.optInt("TotalPageCount");
				info.total = pageInfo.optInt("TotalRecordCount");
			}
			JSONArray array = json.optJSONArray("Items");
			if(array != null) {
				for(int i=0; i<array.length(); i++) {
					JSONObject jo = array.getJSONObject(i);
					Message2 item = new Message2();
					item.id = jo.optInt("ID");
					item.userAccountId = jo.optInt("UserAccountID");
					// Seconds to milliseconds: optLong returns a long, so multiplying by the int
					// 1000 is done in long arithmetic, e.g. 60 becomes 60000.
					item.createTime = jo.optLong("CreateTime") * 1000;
					item.body = jo.optString("Body");
					item.elder = jo.optString("Elder");
					item.elderTel = jo.optString("ElderTel");
					item.remindContent = jo.optString("RemindContent");
					item.deviceSensorId = jo.optString("DeviceSensorID");
					// IsRead is kept as the raw string; no boolean conversion happens here.
					item.isRead = jo.optString("IsRead");
					info.items.add(item);
				}
			}
		}
		return info;
	}
	
	public AddressResponse parse(InputStream inputStream) {
		AddressResponse response = new AddressResponse();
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
					JSONObject body = root.optJSONObject("Body");
					// A missing or non-object Body leaves address unset while success is true.
					if(body != null) {
						response.address = parseMessagePage(body);
					}
				} else if("err".equals(tag)) {
					response.success = false;
					response.message = root.optString("Body");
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
	public Object parse(Object o) {
		return parse((InputStream) o);
	}
}
