package com.tech.mangotab.model2;

import static com.tech.mangotab.StandInBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tech.mangotab.StandInBackend;
import com.tech.mangotab.StandInBackend.Reply;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.model.RecordListResponse;
import com.tech.mangotab.network.parser.ItemListParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import backend.Hub;

@RunWith(RobolectricTestRunner.class)
public class HubSensorManagerTest {
	@Rule
	public final StandInBackend server = new StandInBackend();
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The manager is a singleton, built here from the application context.
	 */
	private final HubSensorManager manager = HubSensorManager.getInstance(context);

	@Test
	public void theDashboardComesParsedToTheCallback() {
		long now = System.currentTimeMillis() / 1000;
		Hub hub = new Hub("MT0001");
		hub.sensors[0].scene = "药盒";
		// One use today gives the first sensor a report count of 1 on the dashboard.
		hub.sensors[0].uses.add(now);
		hub.temperatures.put(now, 25);
		server.account.hub = hub;
		// A single C-tagged notify gives msgTagC 1 while msgTagA stays 0.
		server.account.addNotify("C", "冰箱门一直开着", now);

		Reply reply = call(manager::fetchDashboard);

		BannerInfo info = (BannerInfo) reply.result;
		assertNull(reply.error);
		assertTrue(info.enabled);
		assertEquals(hub.id, info.hubId);
		assertEquals("药盒", info.sensors[0].scene);
		assertEquals(1, info.sensors[0].report);
		assertEquals("25", info.temperatureFirst);
		assertEquals("0", info.summary.msgTagA);
		assertEquals("1", info.summary.msgTagC);
	}

	@Test
	public void aTemperaturePairWithoutItsTimeIsSkippedAndTheRestOfTheDayKept() {
		RecordListResponse response = new ItemListParser().parseStream(
				new ByteArrayInputStream("{\"Tag\":\"ok\",\"Body\":[\"25#8:00|30#12|26#9:30\"]}".getBytes()));

		assertTrue(response.success);
		assertEquals(25.0, ((SkuItem) response.records.get(0)).getHourValues()[8], 0);
		assertEquals(26.0, ((SkuItem) response.records.get(0)).getHourValues()[9], 0);
	}

	@Test
	public void anErrTagReachesOnErrorWithTheServersText() {
		// An unknown token makes the server answer with an error tag, whose text is passed on
		// unchanged.
		AccountManager.getInstance(context).setToken("not-a-token");

		assertEquals("请重新登录", call(manager::fetchRunningState).error);
	}

	@Test
	public void anUnreachableServerReachesOnErrorWithTheNetworkMessage() throws Exception {
		// The server setting points at a closed loopback port, so the request fails to connect.
		server.unreachable(true);

		Reply reply = call(manager::fetchDashboard);

		assertEquals(StandInBackend.networkError(), reply.error);
		// On failure only onError is called, so no result is set.
		assertNull(reply.result);
	}
}
