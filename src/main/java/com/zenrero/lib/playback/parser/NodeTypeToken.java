/*
 * Captures the generic NodeInfoList type for Gson; the stored parser reference is not read by this
 * class.
 */
package com.zenrero.lib.playback.parser;

import com.zenrero.lib.playback.model.NodeInfoList;
import com.google.gson.reflect.TypeToken;

class NodeTypeToken extends TypeToken<NodeInfoList> {
    final NodeParser parser;

    NodeTypeToken(NodeParser nodeParser) {
        this.parser = nodeParser;
    }
}
