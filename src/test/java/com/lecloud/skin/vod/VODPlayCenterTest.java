/*
 * Drives VODPlayCenter against a GpcStandIn served by a LoopbackServer, recording every event code
 * with its first argument. The first case plays through a ready local CDE with no /gslb request,
 * then pauses, resumes and releases. The second has no CDE, so playback needs the /gslb schedule
 * request. The last two cover a GPC error and an empty play URL. Singletons are reset before and
 * after each test. Every test must assign server, because tearDown stops it.
 */
package com.lecloud.skin.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.lecloud.common.cde.CdeTests;
import com.lecloud.common.cde.LeCloud;
import com.lecloud.common.gpc.GpcStandIn;
import com.lecloud.skin.BasePlayCenter;
import com.letv.pp.LoopbackServer;
import com.letv.pp.service.CdeService;
import com.letv.pp.util.CdeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VODPlayCenterTest {
    /**
     * events and args are copy-on-write lists, because callbacks may add to them off the test
     * thread while the test reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private final List<Object> args = new CopyOnWriteArrayList<>();
    private LoopbackServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        CdeTests.reset();
        // A plain Activity hosts the player view; no app screen is involved.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        CdeTests.reset();
    }

    /** The center as the intro screen makes it, recording the events that reach it. */
    public static VODPlayCenter center(Activity activity, List<Integer> events, List<Object> args) {
        VODPlayCenter center = new VODPlayCenter(activity, true) {
            @Override
            public void onEvent(int what, Object... eventArgs) {
                events.add(what);
                args.add(eventArgs.length > 0 ? eventArgs[0] : "");
                super.onEvent(what, eventArgs);
            }
        };
        // The player view is made the activity's content, so it is attached before playback
        // starts.
        activity.setContentView(center.getPlayerView());
        return center;
    }

    private VODPlayCenter play(String videoId) {
        VODPlayCenter center = center(activity, events, args);
        center.playVideo("YOUR_VOD_USER_ID", videoId, "YOUR_VOD_USER_KEY", "", "测试节目", true);
        return center;
    }

    @Test
    public void playsTheIntroVideoFromGpcThroughTheLocalCdeThenPausesResumesAndReleases() throws Exception {
        // The CDE upgrade check waits until LeCloud.init has bound, so the ready broadcast finds CdeHelper's receiver.
        CountDownLatch bound = new CountDownLatch(1);
        server = GpcStandIn.startAfter(bound);
        CdeService service = CdeTests.bind(app);
        LeCloud.init(app);
        bound.countDown();
        // Playback starts only once the CDE reports ready, so the play URL can come from it.
        assertTrue(CdeTests.until(() -> CdeHelper.getInstance().isReady()));

        VODPlayCenter center = play("f545581591");
        assertTrue(CdeTests.until(() -> events.contains(110)));
        assertNotNull(server.await("/gpc/video/play?", "vid=f545581591"));
        // Checks the order in which the first 90, 911 and 110 events arrived.
        assertTrue(events.indexOf(90) < events.indexOf(911) && events.indexOf(911) < events.indexOf(110));
        // the local CDE gave the play URL: no schedule request
        assertFalse(server.requests.stream().anyMatch(request -> request.startsWith("/gslb")));
        // Both the center's state and the controller's playing flag are checked, right after
        // playback starts and after each pause and resume.
        assertEquals(BasePlayCenter.STATE_PLAYING, center.getCurrentPlayState());
        assertTrue(center.getPlayController().isPlaying());

        // Pause and resume are checked without waiting, so both take effect within the call.
        center.pauseVideo();
        assertEquals(BasePlayCenter.STATE_PAUSED, center.getCurrentPlayState());
        assertFalse(center.getPlayController().isPlaying());
        center.resumeVideo();
        assertEquals(BasePlayCenter.STATE_PLAYING, center.getCurrentPlayState());
        assertTrue(center.getPlayController().isPlaying());

        center.destroyVideo();
        // Waits for the event that follows destroyVideo, then destroys the service this test
        // bound.
        assertTrue(CdeTests.until(() -> events.contains(9998)));
        service.onDestroy();
    }

    @Test
    public void withoutTheCdeTheScheduleGivesTheNodeThatPlays() throws Exception {
        // Started without a latch, so answers are not held back.
        server = GpcStandIn.start();
        // no CdeService binds: Robolectric connects CdeHelper to a null binder
        LeCloud.init(app);

        play("f545581591");
        // Waits for a schedule request carrying the video's file name and these query parameters.
        assertNotNull(server.await("/gslb?", "f545581591_13.mp4", "&format=2&expect=3"));
        assertTrue(CdeTests.until(() -> events.contains(110)));
    }

    @Test
    public void aGpcErrorShowsTheServersCodeAndNothingPlays() throws Exception {
        server = GpcStandIn.start();
        LeCloud.init(app);

        VODPlayCenter center = play("f000000000");
        assertTrue(CdeTests.until(() -> events.contains(97)));
        // The server's error code arrives as the event's first argument and is shown in the toast.
        assertEquals(GpcStandIn.NO_VIDEO, args.get(events.indexOf(97)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(GpcStandIn.NO_VIDEO)));
        assertEquals(BasePlayCenter.STATE_ERROR, center.getCurrentPlayState());
        // No 911 event fires, confirming that playback never started.
        assertFalse(events.contains(911));
    }

    @Test
    public void anEmptyPlayUrlGives913AndNothingPlays() throws Exception {
        server = new LoopbackServer(new GpcStandIn("f000000913\tYOUR_VOD_USER_ID\t913\t转码中\tlow,13,标清,"));
        LeCloud.init(app);

        VODPlayCenter center = play("f000000913");
        assertTrue(CdeTests.until(() -> events.contains(913)));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("913"));
        assertEquals(BasePlayCenter.STATE_ERROR, center.getCurrentPlayState());
        // Neither a schedule request nor a 911 event follows the 913 error.
        assertFalse(server.requests.stream().anyMatch(request -> request.startsWith("/gslb")));
        assertFalse(events.contains(911));
    }
}
