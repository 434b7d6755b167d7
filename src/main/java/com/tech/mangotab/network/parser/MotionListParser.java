/*
 * Parses a reply whose Body is an array of motion records into a HistoryResponse whose history
 * list holds Motion objects. Each record carries two compact strings. Motion is a '|'-separated
 * list of "code#value" integer pairs, and Silent is a '|'-separated list of "start-end" float
 * ranges. parseMotions splits both and fills each Motion's entries and silentRanges lists, while
 * parse wraps that with the Tag handling.
 */
package com.tech.mangotab.network.parser;

import android.text.TextUtils;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.HistoryResponse;
import com.tech.mangotab.model2.Motion;
import com.tech.mangotab.model2.MotionEntry;
import com.tech.mangotab.model2.SilentRange;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MotionListParser implements ResponseParser {

	public HistoryResponse parse(InputStream inputStream) {
		HistoryResponse response = new HistoryResponse();
		if (inputStream == null) {
			response.success = false;
			response.message = "服务端返回数据异常";
		} else {
			String json = CommonUtils.readStream(inputStream);
			try {
				JSONObject root = new JSONObject(json);
				String tag = root.optString("Tag");
				if ("ok".equals(tag)) {
					response.success = true;
					JSONArray array = root.optJSONArray("Body");
					// parseMotions accepts null, so a missing Body gives an empty history list.
					response.history = parseMotions(array);
				} else if ("err".equals(tag)) {
					response.success = false;
					response.message = root.optString("Body");
				} else {
					response.success = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				response.message = "服务端返回数据异常";
			} catch (NumberFormatException e) {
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

	protected List parseMotions(JSONArray array) throws JSONException {
		List items = new ArrayList();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				Motion item = new Motion();

				// "code#value" pairs separated by '|'
				String motion = jo.optString("Motion");
				if (!TextUtils.isEmpty(motion)) {
					// split takes a regular expression, so '|' must be escaped; unescaped, it
					// would split between every character.
					String[] motions = motion.split("\\|");
					if (motions != null) {
						for (int j = 0; j < motions.length; j++) {
							String[] keyValue = motions[j].split("#");
							// Parts without exactly one '#' are skipped: "3#12" gives code 3 and
							// value 12, while "3" or "3#1#2" is ignored.
							if (keyValue != null && keyValue.length == 2) {
								MotionEntry entry = new MotionEntry();
								entry.code = Integer.parseInt(keyValue[0]);
								entry.value = Integer.parseInt(keyValue[1]);
								item.entries.add(entry);
							}
						}
					}
				}

				// "start-end" ranges separated by '|'
				String silent = jo.optString("Silent");
				if (!TextUtils.isEmpty(silent)) {
					String[] silents = silent.split("\\|");
					if (silents != null) {
						for (int j = 0; j < silents.length; j++) {
							// A minus sign inside a number adds a part and fails the length check,
							// so "-1-2" is skipped; "8.5-10" gives start 8.5 and end 10.0.
							String[] startEnd = silents[j].split("-");
							if (startEnd != null && startEnd.length == 2) {
								SilentRange range = new SilentRange();
								range.start = Float.parseFloat(startEnd[0]);
								range.end = Float.parseFloat(startEnd[1]);
								item.silentRanges.add(range);
							}
						}
					}
				}

				// Each record is added even when both strings are empty or every part was skipped.
				items.add(item);
			}
		}
		return items;
	}
}
