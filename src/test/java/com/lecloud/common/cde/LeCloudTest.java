/*
 * Checks LeCloud.init against a local LoopbackServer. It binds a CdeService made by CdeTests,
 * initialises LeCloud and records every callback. It then waits for the upgrade request and the
 * ready event, and finally asks for a local play URL. The proxy must answer that URL with a
 * redirect to the source carrying an added lstm parameter. Singletons are reset before the test
 * and the server is stopped after it.
 */
package com.lecloud.common.cde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.letv.pp.LoopbackServer;
import com.letv.pp.service.CdeService;
import com.letv.pp.util.CdeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LeCloudTest {
    /**
     * Released only after init and callback registration, so the server holds its answers until
     * CdeHelper is listening.
     */
    private final CountDownLatch bound = new CountDownLatch(1);
    private LoopbackServer server;

    @Before
    public void freshSingletons() throws Exception {
        CdeTests.reset();
    }

    @After
    public void tearDown() {
        // server is assigned in the test; tearDown relies on that.
        server.stop();
    }

    @Test
    public void initBindsCdeServiceWhichChecksForUpgradeThenReportsReadyAndServesTheLocalProxy() throws Exception {
        // The upgrade check waits until LeCloud.init has bound, so the ready broadcast finds CdeHelper's receiver.
        server = new LoopbackServer(request -> {
            try {
                // Waits at most 5 s; the handler answers whether or not the latch opened.
                bound.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Requests containing appkey= get a JSON answer with upgrade 0; any other request gets
            // an empty body.
            return request.contains("appkey=") ? "{\"code\":\"A000000\",\"data\":{\"upgrade\":0}}".getBytes() : new byte[0];
        });
        Application app = RuntimeEnvironment.getApplication();
        // The service's binder is registered before init, so init's bindService receives it.
        CdeService service = CdeTests.bind(app);

        LeCloud.init(app);
        List<String> events = new CopyOnWriteArrayList<>();
        LeCloud.getCDEHelper().registerCallBack(new CDEHelper.CallBack() {
            public void getUrlSuceeful(String url) {
                events.add(url);
            }

            public void getUrlFailed(int errorCode) {
                events.add("failed " + errorCode);
            }

            public void onCDEInitSuceeful() {
                events.add("ready");
            }

            public void onCDEInitFailed(int errorCode) {
                events.add("init failed " + errorCode);
            }
        });
        // Runs queued main-thread work, such as the service connection callback, before the latch
        // opens.
        shadowOf(Looper.getMainLooper()).idle();
        bound.countDown();

        assertNotNull(server.await("/upgrade?appkey=YOUR_APP_KEY_03&appversion="));
        // The result of until is not checked; if no event arrived, the get(0) on the next line
        // fails instead.
        CdeTests.until(() -> !events.isEmpty());
        assertEquals("ready", events.get(0));
        CdeHelper cde = CdeHelper.getInstance();
        assertTrue(cde.isReady());

        String source = server.url() + "/vod/1.m3u8?token=t";
        // The URL comes back through the same callback, and events.get(1) is read right away, so
        // the callback must run before getUrl returns.
        LeCloud.getCDEHelper().getUrl(source, true, false, "1", true);
        String local = events.get(1);
        // The URL is passed as the assertion message so a failure shows it.
        assertTrue(local, local.startsWith("http://127.0.0.1:" + cde.getServicePort() + "/play?enc=base64&url="));
        HttpURLConnection conn = (HttpURLConnection) new URL(local).openConnection();
        // Redirects are not followed, so the 302 status and its Location header can be checked
        // directly.
        conn.setInstanceFollowRedirects(false);
        assertEquals(302, conn.getResponseCode());
        assertTrue(conn.getHeaderField("Location").startsWith(source + "&lstm="));
        service.onDestroy();
    }
}
