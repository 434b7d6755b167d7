/*
 * Turns a JSON string into an ActionInfo wrapped in a ResultJson. Null or empty input and any
 * exception thrown while parsing give null instead of a result.
 */
package com.lecloud.skin.actionlive.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.common.base.util.Logger;
import com.lecloud.skin.actionlive.model.ActionInfo;

public class ActionParser extends BaseJsonParser {
	private Gson gson;

	@Override
	protected ResultJson parseModel(String json) {
		ResultJson resultInfo = null;
		if (TextUtils.isEmpty(json)) {
			Logger.e("ActionParser", "json is null");
			return null;
		}
		// Logs the whole payload at error level before parsing, so large responses appear in full
		// in the log.
		Logger.e("ActionParser", "parseModel action data:" + json);
		try {
			this.gson = new Gson();
			ActionInfo actionInfo = (ActionInfo) this.gson.fromJson(json,
					new ActionInfoTypeToken(this).getType());
			resultInfo = new ResultJson();
			resultInfo.setData(actionInfo);
		} catch (Exception e) {
			Logger.e("ActionParser", "", e);
			resultInfo = null;
		}
		return resultInfo;
	}
}
