/*
 * Feeds JSON bodies to three parsers, each wrapped in a 200 NetworkResponse with no headers. It
 * checks the typed objects the parsers return, and that truncated JSON or an empty body gives
 * null.
 */
package com.lecloud.skin.actionlive.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.levolley.NetworkResponse;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.skin.actionlive.model.ActionInfo;
import com.lecloud.skin.actionlive.model.ActionLiveConfig;
import com.lecloud.skin.actionlive.model.LinePeople;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ActionParsersTest {
    private static Object parse(BaseJsonParser parser, String body) {
        // A null ResultJson is turned into null, so a parse failure and missing data both read as
        // null to the assertions.
        ResultJson result = parser.parse(new NetworkResponse(200, body.getBytes(), Map.of()));
        return result == null ? null : result.getData();
    }

    @Test
    public void actionConfigAndLinePeopleAreReadAndBadJsonGivesNull() {
        ActionInfo action = (ActionInfo) parse(new ActionParser(), "{\"activityId\":\"A1\",\"activityName\":\"发布会\",\"liveNum\":2,"
                + "\"lives\":[{\"liveId\":\"L1\",\"streamId\":\"S1\",\"status\":1},{\"liveId\":\"L2\",\"status\":0}]}");
        assertEquals("发布会", action.getActivityName());
        // getLiveInfo indexes the lives array in order; the second entry has no streamId, yet it
        // still parses.
        assertEquals("L2", action.getLiveInfo(1).getLiveId());
        assertEquals("S1", action.getLiveInfo(0).getStreamId());

        ActionLiveConfig config = (ActionLiveConfig) parse(new ActionConfigParser(), "{\"needLine\":true,\"refreshInterval\":30}");
        assertTrue(config.isNeedLine());
        // refreshInterval is read as a number: 30 stays 30.
        assertEquals(30, config.getRefreshInterval());

        LinePeople people = (LinePeople) parse(new ActionLinePeopleParser(), "{\"lineNum\":12,\"onlineNum\":340}");
        assertEquals(12, people.getLineNum());
        assertEquals(340, people.getOnlineNum());

        // Truncated JSON yields null rather than an exception.
        assertNull(parse(new ActionParser(), "{\"activityId\":"));
        // An empty body also yields null.
        assertNull(parse(new ActionLinePeopleParser(), ""));
    }
}
