/*
 * Parses one page of an album list into a FlagListResponse. On an "ok" tag it reads the page
 * numbers from "PageInfo" to decide whether more pages exist, then turns each "Items" entry into a
 * ChapterInfo through AlbumSummaryParser.parseAlbumSummary. An "err" tag copies the body text into
 * message, and other tags leave success false.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.entity.ChapterInfo;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.FlagListResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumPageParser implements ResponseParser {

	public FlagListResponse parse(InputStream response) {
		FlagListResponse result = new FlagListResponse();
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
					// The list is created before any item is read, so a missing or empty "Items"
					// still yields an empty list.
					result.list = new ArrayList();
					JSONObject body = json.optJSONObject("Body");
					 
					// no further pages once the last page has been reached
					JSONObject ObjPageInfo = body.optJSONObject("PageInfo");
			   		int PageIndex = ObjPageInfo.optInt("PageIndex");
			   		int PageSize = ObjPageInfo.optInt("PageSize");
			   		int TotalRecordCount = ObjPageInfo.optInt("TotalRecordCount");
			   		// Example: page 3 of size 20 covers 60 records, so with 55 in total 3*20 >= 55
			   		// turns enabled off; with 61 in total, enabled keeps its prior value.
			   		if(PageIndex * PageSize >= TotalRecordCount){
			   			result.enabled = false;
			   		}
					
					if(body != null){
						JSONArray array = body.optJSONArray("Items");
						if(array != null){
							for(int index = 0 ; index < array.length() ; index++){
								// getJSONObject throws for an item that is not an object, which
								// ends the loop in the catch and sets the fixed message.
								ChapterInfo ch = AlbumSummaryParser.parseAlbumSummary(array.getJSONObject(index));
								result.list.add(ch);
							}
						}
					}
					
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

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}

}
