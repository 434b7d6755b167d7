/*
 * Turns a JSON string into a LinePeople object wrapped in a ResultJson, and returns null for empty
 * input or when Gson throws. Unlike ActionParser and ActionConfigParser, it does not log the raw
 * payload.
 */
package com.lecloud.skin.actionlive.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.common.base.util.Logger;
import com.lecloud.skin.actionlive.model.LinePeople;

public class ActionLinePeopleParser extends BaseJsonParser {
	private Gson gson;

	@Override
	protected ResultJson parseModel(String json) {
		ResultJson resultInfo = null;
		if (TextUtils.isEmpty(json)) {
			Logger.e("ActionLinePeopleParser", "json is null");
			return null;
		}
		try {
			this.gson = new Gson();
			LinePeople linePeople = (LinePeople) this.gson.fromJson(json,
					new LinePeopleTypeToken(this).getType());
			resultInfo = new ResultJson();
			resultInfo.setData(linePeople);
		} catch (Exception e) {
			// Any exception, including a syntax error from malformed JSON, is logged and turned
			// into a null result.
			Logger.e("ActionLinePeopleParser", "", e);
			resultInfo = null;
		}
		return resultInfo;
	}
}
