/*
 * Captures the generic StreamModel type for Gson; the stored parser reference is not read by this
 * class.
 */
package com.zenrero.lib.playback.parser;

import com.zenrero.lib.playback.model.StreamModel;
import com.google.gson.reflect.TypeToken;

class StreamTypeToken extends TypeToken<StreamModel> {
    final StreamParser parser;

    StreamTypeToken(StreamParser streamParser) {
        this.parser = streamParser;
    }
}
