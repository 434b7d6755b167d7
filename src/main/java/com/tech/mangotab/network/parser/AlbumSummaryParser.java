/*
 * Reads a single album summary response into an AccountResponse whose account field holds a
 * ChapterInfo. parse follows the Tag protocol: "ok" converts the "Body" object with
 * parseAlbumSummary, "err" copies the body into message, and other tags fail without text.
 * parseAlbumSummary is static and is also called by AlbumPageParser for every list item, so a
 * change to its field mapping affects both responses.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.entity.ChapterInfo;
import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.AccountResponse;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumSummaryParser implements ResponseParser {

	public AccountResponse parse(InputStream response) {
		AccountResponse result = new AccountResponse();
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
					// getJSONObject throws when "Body" is absent or not an object, which sends
					// control to the catch and sets the fixed message.
					result.account = parseAlbumSummary(json.getJSONObject("Body"));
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
	 * Reads the summary of one album; also used for each item of a paged album list.
	 */
	protected static ChapterInfo parseAlbumSummary(JSONObject jsonObject) {
		ChapterInfo ch = new ChapterInfo();
		if (null != jsonObject) {
			ch.setCoverId(jsonObject.optString("Cover"));
			// CreateTime is sent in seconds
			ch.setCreateTime(jsonObject.optLong("CreateTime") * 1000L);
			ch.setDeliverCount(jsonObject.optInt("DeliverCount"));
			ch.setPhotoIds(jsonObject.optString("Guids"));
			ch.setPreviewDirUrl(jsonObject.optString("PreviewWebDirUrl"));
			ch.setAlbumId(jsonObject.optInt("ID"));
			ch.setUserAccountId(jsonObject.optInt("UserAccountId"));
			ch.setOrderCount(jsonObject.optInt("OrderCount"));
		}
		return ch;
	}

	@Override
	public Object parse(Object data) {
		return parse((InputStream) data);
	}

}
