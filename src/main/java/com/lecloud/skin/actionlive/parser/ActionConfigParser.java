/*
 * Turns a JSON string into an ActionLiveConfig wrapped in a ResultJson. Null or empty input and
 * any exception thrown during parsing both give null, so callers must check for null.
 */
package com.lecloud.skin.actionlive.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.common.base.util.Logger;
import com.lecloud.skin.actionlive.model.ActionLiveConfig;

public class ActionConfigParser extends BaseJsonParser {
	private Gson gson;

	@Override
	protected ResultJson parseModel(String json) {
		ResultJson resultInfo = null;
		if (TextUtils.isEmpty(json)) {
			Logger.e("ActionConfigParser", "json is null");
			return null;
		}
		// The raw payload is logged at error level on every call.
		Logger.e("ActionConfigParser", "parseModel ActionLiveConfig data:"
				+ json);
		try {
			// A new Gson is built for each parse, and the field keeps only the most recent one.
			this.gson = new Gson();
			ActionLiveConfig actionLiveConfig = (ActionLiveConfig) this.gson
					.fromJson(json, new ActionConfigTypeToken(this).getType());
			resultInfo = new ResultJson();
			resultInfo.setData(actionLiveConfig);
		} catch (Exception e) {
			Logger.e("ActionConfigParser", "", e);
			resultInfo = null;
		}
		return resultInfo;
	}
}
