/*
 * Feeds JSON bodies to StreamParser and NodeParser as HTTP 200 responses and checks the models
 * they build. The cases cover a plain answer, a Base64-wrapped answer, a broken body, an error
 * answer and the order of nodes.
 */
package com.zenrero.lib.playback.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.android.levolley.NetworkResponse;
import com.b.a.c.g.NodeInfoList;
import com.lecloud.common.base.net.json.ResultJson;
import com.player.sdk.live.model.StreamModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    private static final String STREAMS = "{\"streamList\":[{\"key\":\"720p\",\"scheduleUrl\":\"http://s/1\",\"playUrl\":\"rtmp://p/1\"}],"
            + "\"changeState\":2,\"extras\":\"live\"}";

    private static Object parse(com.lecloud.common.base.net.BaseJsonParser parser, String body) {
        // The response carries a JSON content type in UTF-8; when parse gives null, the helper
        // returns null instead of calling getData.
        ResultJson result = parser.parse(new NetworkResponse(200, body.getBytes(), Map.of("Content-Type", "application/json; charset=utf-8")));
        return result == null ? null : result.getData();
    }

    @Test
    public void streamParserReadsPlainAndBase64WrappedAnswersWhoseStreamsBothStreamInfoNamesAccept() {
        // Each pass parses the same streams, once plain and once Base64-encoded inside a value
        // field; NO_WRAP leaves out line breaks. Both passes must give the same model.
        for (String body : new String[]{STREAMS, "{\"value\":\"" + Base64.encodeToString(STREAMS.getBytes(), Base64.NO_WRAP) + "\"}"}) {
            StreamModel model = (StreamModel) parse(new StreamParser(), body);
            assertEquals(2, model.getChangeState());
            assertEquals("live", model.getExtras());
            // AuthCallback and PlayController read the same items under their two names.
            assertEquals("720p", ((com.player.sdk.live.model.StreamInfo) model.getStreamList().get(0)).getKey());
            assertEquals("http://s/1", ((com.sdk.video.play.model.StreamInfo) model.getStreamList().get(0)).getScheduleUrl());
        }
        // A truncated body gives no data rather than an exception.
        assertNull(parse(new StreamParser(), "[1,"));
        // An error answer with an empty stream list still gives a model whose errorCode holds the
        // server's code.
        assertEquals("E06101", ((StreamModel) parse(new StreamParser(), "{\"streamList\":[],\"errorCode\":\"E06101\"}")).getErrorCode());
    }

    @Test
    public void nodeParserKeepsTheNodeOrder() {
        // Two nodes go in; the first url must come out first.
        NodeInfoList nodes = (NodeInfoList) parse(new NodeParser(), "{\"nodes\":[{\"url\":\"http://n1/v\"},{\"url\":\"http://n2/v\"}]}");
        assertEquals("http://n1/v", nodes.getNodes().get(0).getUrl());
        assertEquals(2, nodes.getNodes().size());
    }
}
