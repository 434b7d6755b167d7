/*
 * Parses an upload reply into a ResultResponse whose result is a FileInfo holding the stored
 * file's Guid and Path, using the same Tag/Body layout as the other parsers.
 */
package com.tech.mangotab.network.parser;

import com.tech.mangotab.network.ResponseParser;
import com.tech.mangotab.model.ResultResponse;
import com.tech.mangotab.protocol.file.FileInfo;
import com.tech.mangotab.util.CommonUtils;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadParser implements ResponseParser {

	@Override
	public Object parse(Object object) {
		return parseStream((InputStream) object);
	}

	public ResultResponse parseStream(InputStream stream) {
		ResultResponse response = new ResultResponse();

		String content = CommonUtils.readStream(stream);

		try {
			JSONObject jsonObject = new JSONObject(content);
			String result = jsonObject.optString("Tag");
			if ("ok".equals(result)) {
				response.success = true;
				JSONObject body = jsonObject.optJSONObject("Body");
				// FileInfo is created before the null check, so an "ok" reply always carries a
				// non-null result, and a missing Body leaves its Guid and Path unset.
				response.result = new FileInfo();
				if(body != null){
					response.result.setGuid(body.optString("Guid"));
					response.result.setPath(body.optString("Path"));
				}
			} else if ("err".equals(result)) {
				response.success = false;
				response.message = jsonObject.optString("Body");
			} else {
				response.success = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			response.message = "服务端返回数据异常";
		}
		return response;
	}

}
