/*
 * Robolectric tests of the intro video on ProductBriefActivity. Each test resets the CDE state and
 * starts a loopback server through GpcStandIn that holds its answers until the `recording` latch
 * is opened, then initialises LeCloud. record() hooks a recorder into both the play controller and
 * its GPC callback before opening that latch, so no early event is lost. The Wi-Fi test checks the
 * event order, the player's size, pause and resume, and release on destroy. The mobile test checks
 * that nothing is requested until the caption is tapped, and that a toast appears on return.
 */
package com.tech.mangotab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.b.a.c.gpc.GpcAuthCallback;
import com.b.a.c.player.PlayController;
import com.lecloud.common.cde.CdeTests;
import com.lecloud.common.cde.LeCloud;
import com.lecloud.common.gpc.GpcStandIn;
import com.lecloud.skin.BasePlayCenter;
import com.lecloud.skin.vod.VODPlayCenter;
import com.letv.pp.LoopbackServer;
import com.sdk.video.play.event.EventSink;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** The intro video of the product brief (the screen before login), played from the GPC stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductBriefVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Appended by the recorder while CdeTests.until polls it; a copy-on-write list lets reads and
     * appends interleave without a ConcurrentModificationException.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    // the GPC answers wait until the test records the player's events
    private final CountDownLatch recording = new CountDownLatch(1);
    /**
     * A new server per test, created in setUp and stopped in tearDown.
     */
    private LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        // Reset both before and after, so CDE state from an earlier test cannot leak into this
        // one.
        CdeTests.reset();
        server = GpcStandIn.startAfter(recording);
        LeCloud.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        CdeTests.reset();
    }

    /**
     * Gives the shadow ConnectivityManager a connected active network of the given type; the tests
     * call this before building the screen to pick Wi-Fi or mobile.
     */
    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Records the events that reach the screen's player (from its controller and its GPC answer), handing them on. */
    private void record(VODPlayCenter player) throws Exception {
        // Logs the event code, then forwards it so the player still reacts to every event.
        EventSink recorder = (what, args) -> {
            events.add(what);
            player.onEvent(what, args);
        };
        PlayController controller = player.getPlayController();
        controller.setListener(recorder);
        // The controller's private videoListLoader is a GpcAuthCallback; replacing its
        // eventListener routes the GPC answer's events through the recorder as well. A renamed
        // field makes getDeclaredField throw NoSuchFieldException.
        Field loader = PlayController.class.getDeclaredField("videoListLoader");
        Field sink = GpcAuthCallback.class.getDeclaredField("eventListener");
        loader.setAccessible(true);
        sink.setAccessible(true);
        sink.set(loader.get(controller), recorder);
        // Opened only after both listeners are set, so the server cannot answer before recording
        // starts.
        recording.countDown();
    }

    @Test
    public void onWifiTheVideoFillsThePlayerPlaysPausesWhileAwayAndIsReleased() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        ActivityController<ProductBriefActivity> screen = Robolectric.buildActivity(ProductBriefActivity.class).setup();
        ProductBriefActivity activity = screen.get();
        record(activity.player);
        // Waits for event 110, then requires 90, 911 and 110 to arrive in that order.
        assertTrue(CdeTests.until(() -> events.contains(110)));
        assertTrue(events.indexOf(90) < events.indexOf(911) && events.indexOf(911) < events.indexOf(110));
        View view = activity.player.getPlayerView();
        assertSame(activity.playerContainer, view.getParent());
        assertTrue(view.getHeight() > 0);
        assertEquals(activity.playerContainer.getWidth(), view.getWidth());
        assertEquals(activity.playerContainer.getHeight(), view.getHeight());
        assertEquals(View.GONE, activity.videoText.getVisibility());

        // Leaving the screen must pause playback; coming back must resume it, with no toast on
        // Wi-Fi.
        screen.pause().stop();
        assertEquals(BasePlayCenter.STATE_PAUSED, activity.player.getCurrentPlayState());
        assertFalse(activity.player.getPlayController().isPlaying());
        screen.restart().resume();
        assertEquals(BasePlayCenter.STATE_PLAYING, activity.player.getCurrentPlayState());
        assertTrue(activity.player.getPlayController().isPlaying());
        assertNull(ShadowToast.getLatestToast());

        // Destroy must drop the player, empty the container and eventually emit event 9998.
        screen.pause().stop().destroy();
        assertNull(activity.player);
        assertEquals(0, activity.playerContainer.getChildCount());
        assertTrue(CdeTests.until(() -> events.contains(9998)));
    }

    @Test
    public void offWifiNothingPlaysUntilTheCaptionIsTappedAndComingBackWarnsOfDataUse() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        // Opened at once, because this test never calls record() and the server must not stay
        // blocked.
        recording.countDown();
        ActivityController<ProductBriefActivity> screen = Robolectric.buildActivity(ProductBriefActivity.class).setup();
        ProductBriefActivity activity = screen.get();
        assertNull(activity.player);
        // Off Wi-Fi, building the screen alone creates no player and sends no request.
        assertTrue(server.requests.isEmpty());

        activity.videoText.performClick();
        assertTrue(CdeTests.until(() -> activity.player != null && activity.player.getPlayController().isPlaying()));
        assertEquals(View.GONE, activity.videoText.getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // After returning on mobile, a data-use toast is shown while playback continues.
        screen.pause().stop().restart().resume();
        assertEquals("您现在的网络环境不是wifi 播放视频会产生较多流量", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.player.getPlayController().isPlaying());
    }
}
