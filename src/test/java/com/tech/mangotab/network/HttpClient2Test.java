/*
 * Posts one signed form to the hub's plan-item endpoint through HttpClient2 and SensorParser, then
 * posts it again with one field changed but the old sign kept. The test checks that the server
 * accepts the first post and refuses the second. The post helper rewrites the URL to the server
 * setting, runs the request and waits until the listener has stored the parsed reply.
 */
package com.tech.mangotab.network;

import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tech.mangotab.StandInBackend;
import com.tech.mangotab.model.TokenResponse;
import com.tech.mangotab.network.parser.SensorParser;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.MangoIdentityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Hub;

@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {
	@Rule
	public final StandInBackend server = new StandInBackend();

	@Test
	public void theServerTakesTheAppsSignNullsIncludedAndRefusesAFormChangedAfterSigning() {
		server.account.hub = new Hub("MT0001");
		// Only the second sensor gets a scene, and the form below asks for it as B, so a reply
		// that carries this scene shows that sensor was read.
		server.account.hub.sensors[1].scene = "冰箱";
		List params = new ArrayList();
		params.add(new NameValuePair("uc", server.account.token));
		params.add(new NameValuePair("sensor_id", "B"));
		// A null value is signed as the text name=null, as CommonUtilsTest shows, so the server
		// has to sign the same text for the first post to pass.
		params.add(new NameValuePair("m_user", null));
		// The sign is computed before it is added; computeSignSuffix skips any sign field in any
		// case.
		params.add(new NameValuePair("sign", CommonUtils.computeSignSuffix(params)));

		TokenResponse signed = post(params);
		// Index 1 is sensor_id, while the sign still covers "B", so this form no longer matches
		// its sign.
		params.set(1, new NameValuePair("sensor_id", "A"));
		TokenResponse changed = post(params);

		assertTrue(signed.success);
		assertEquals("冰箱", signed.rule.scene);
		assertEquals("签名错误", changed.message);
	}

	private static TokenResponse post(List params) {
		// normalizeId swaps the app's API host for the server setting, as MangoIdentityManagerTest
		// shows, so the post reaches the test's server.
		String url = MangoIdentityManager.getInstance(null).normalizeId("http://app1.hub.example/app/at/runtime/plan_item_get.aspx");
		HttpRequest request = new HttpRequest(url, HttpRequest.POST);
		// A one-element array lets the anonymous listener hand back the reply; waitFor polls it
		// until a result has been stored.
		TokenResponse[] answer = new TokenResponse[1];
		new HttpClient2(RuntimeEnvironment.getApplication()).execute(request, params, new SensorParser(),
				new RequestCallbackWrapper(request, new RequestListener<TokenResponse>() {
					// Any callback other than a result fails the test, so an error is never
					// mistaken for a reply.
					@Override
					public void onFailure(int code) {
						throw new AssertionError("failure " + code);
					}

					@Override
					public void onNetworkError(int code, List p) {
						throw new AssertionError("network error " + code);
					}

					@Override
					public void onResult(int status, List p, TokenResponse response) {
						answer[0] = response;
					}
				}));
		waitFor(() -> answer[0] != null);
		return answer[0];
	}
}
