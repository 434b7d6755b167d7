/*
 * Parses one page of scheduled playback items into an OrderResponse whose order field holds a
 * FeedInfo. For an "ok" tag, parse passes the Body object, which may be null, to
 * parsePlayPlanPage. That method copies the PageInfo counters and builds a MessageInfo for each
 * Items element, with its timing, repeat and content fields.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.OrderResponse;
import com.tech.mangotab.model2.FeedInfo;
import com.tech.mangotab.model2.MessageInfo;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayPlanPageParser implements ResponseParser {

	/**
	 * A null Body yields an empty FeedInfo. A non-object item makes getJSONObject throw a
	 * JSONException, which parse turns into a failed response.
	 */
	private FeedInfo parsePlayPlanPage(JSONObject json) throws JSONException {
		FeedInfo task = new FeedInfo();
		if (json != null) {
			JSONObject pageInfo = json.optJSONObject("PageInfo");
			if (pageInfo != null) {
				task.page = pageInfo.optInt("PageIndex");
				task.pageSize = pageInfo.optInt("PageSize");
				task.pageCount = pageInfo.optInt("TotalPageCount");
				task.total = pageInfo.optInt("TotalRecordCount");
			}
			JSONArray array = json.optJSONArray("Items");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jo = array.getJSONObject(i);
					MessageInfo item = new MessageInfo();
					item.id = jo.optInt("ID");
					item.userAccountId = jo.optInt("UserAccountID");
					// The key read is CreatTime exactly. The value is scaled from seconds to
					// milliseconds like PlayDateTime.
					item.createTime = jo.optLong("CreatTime") * 1000;
					item.repeatCycle = jo.optInt("RepeatCycle");
					// Scaled to milliseconds in long arithmetic, e.g. 120 becomes 120000.
					item.playDateTime = jo.optLong("PlayDateTime") * 1000;
					item.playWeeks = jo.optInt("PlayWeeks");
					item.playTimes = jo.optInt("PlayTimes");
					item.playInterval = jo.optInt("PlayInterval");
					item.playContent = jo.optString("PlayContent");
					item.notifyToUser = jo.optInt("NotifyToUser");
					// PlayedDateTime stays a raw string and is not scaled, unlike the two numeric
					// times above.
					item.playedDateTime = jo.optString("PlayedDateTime");
					task.items.add(item);
				}
			}
		}
		return task;
	}
	
	/**
	 * Tag "ok" puts the payload in Body and "err" puts message text in Body. Any other tag only
	 * clears success. A JSONException clears success and sets the error message.
	 */
	public OrderResponse parse(InputStream inputStream) {
		OrderResponse response = new OrderResponse();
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
					// optJSONObject gives null for a missing Body, which parsePlayPlanPage turns
					// into an empty page rather than an error.
					JSONObject content = root.optJSONObject("Body");
					response.order = parsePlayPlanPage(content);
				} else if("err".equals(tag)) {
					response.success = false;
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

	@Override
	public Object parse(Object o) {
		return parse((InputStream) o);
	}

}
