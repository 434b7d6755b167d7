/*
 * Maps a JSON response to a NodeInfoList with Gson and wraps it as a ResultJson's data. Unlike
 * StreamParser, it does no Base64 unwrapping and does not catch parse errors.
 */
package com.zenrero.lib.playback.parser;

import com.zenrero.lib.playback.model.NodeInfoList;
import com.google.gson.Gson;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.json.ResultJson;

public class NodeParser extends BaseJsonParser {

    public static String TAG = "NodeParser";

    @Override
    protected ResultJson parseModel(String json) {
        NodeInfoList vlistInfo = new Gson().fromJson(json, new NodeTypeToken(this).getType());
        ResultJson resultJson = new ResultJson();
        resultJson.setData(vlistInfo);
        return resultJson;
    }
}
