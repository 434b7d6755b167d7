/*
 * Robolectric tests of the player skin's popups and bars. Before each test, an on-demand video is
 * played through the loopback server and the test waits until event code 110 is recorded. Each
 * test then drives one widget and checks what it changed: the play controller, the music volume,
 * the window brightness or a seek holder. The fields are built in playTheIntroVideo and released
 * in tearDown in reverse order, and CdeTests.reset runs at both ends so no state carries over
 * between tests.
 */
package com.lecloud.skin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.b.a.c.player.PlayController;
import com.lecloud.common.cde.CdeTests;
import com.lecloud.common.cde.LeCloud;
import com.lecloud.common.gpc.GpcStandIn;
import com.lecloud.skin.R;
import com.lecloud.skin.vod.VODPlayCenter;
import com.lecloud.skin.vod.VODPlayCenterTest;
import com.letv.pp.LoopbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinControlsTest {
    /**
     * Copy-on-write, so the polling in CdeTests.until can scan it while the play center's
     * callbacks append event codes.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private LoopbackServer server;
    private Activity activity;
    private VODPlayCenter center;
    private PlayController controller;

    @Before
    public void playTheIntroVideo() throws Exception {
        CdeTests.reset();
        // Starting the server sets the sdk.server property, so this comes before LeCloud.init and
        // before the play request.
        server = GpcStandIn.start();
        LeCloud.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        center = VODPlayCenterTest.center(activity, events, new ArrayList<>());
        center.playVideo("YOUR_VOD_USER_ID", "f545581591", "YOUR_VOD_USER_KEY", "", "测试节目", true);
        // The controller is taken only once event 110 has arrived; the assertion fails the setup
        // if until gives up without it.
        assertTrue(CdeTests.until(() -> events.contains(110)));
        controller = center.getPlayController();
    }

    @After
    public void tearDown() throws Exception {
        // The play is destroyed before the server stops, and stop also clears sdk.server for the
        // next test.
        center.destroyVideo();
        server.stop();
        CdeTests.reset();
    }

    private static View popupContent() {
        // The latest popup shown through the application; the isShowing check makes an already
        // dismissed popup fail the test rather than hand back stale views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pickingAnotherDefinitionSwitchesThePlay() throws Exception {
        StreamPopupWindow streams = new StreamPopupWindow(activity);
        streams.setClickListener(row -> controller.changeStream((String) row.getTag()));
        String[] keys = (String[]) controller.getDefinitions().toArray(new String[0]);
        // The first definition is passed as the current one; the click listener reads each row's
        // tag as its stream key.
        streams.showAsDropDown(center.getPlayerView(), keys[0], keys, false);

        ViewGroup rows = popupContent().findViewById(R.id.streamLayout);
        assertEquals(3, rows.getChildCount());
        TextView row = rows.getChildAt(0).findViewById(R.id.item_stream);
        // Under the xhdpi qualifier, the row text size must equal letv_dimens_text_5 in pixels, to
        // within half a pixel.
        assertEquals(activity.getResources().getDimension(R.dimen.letv_dimens_text_5), row.getTextSize(), 0.5f);
        // highest first: 超清, 高清, 标清
        rows.getChildAt(1).performClick();
        // One second of main-looper time lets the click's posted work reach the SDK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(server.await("/gslb?", "f545581591_16.mp4"));
        // A second event 110, after the one setup waited for, must arrive after the switch, and
        // event 94 must also have been recorded.
        assertTrue(CdeTests.until(() -> events.stream().filter(what -> what == 110).count() == 2));
        assertTrue(events.contains(94));
    }

    @Test
    public void theVolumeBarSetsTheMusicVolume() throws Exception {
        AudioManager audio = activity.getSystemService(AudioManager.class);
        VolumeSeekBarPopup volume = new VolumeSeekBarPopup(activity);
        volume.setOnProgressChangeListener(new OnVerticalSeekBarChangeListener() {
            public void onStartTrackingTouch(VerticalSeekBar bar) {
            }

            public void onProgressChanged(VerticalSeekBar bar, int progress, boolean fromUser) {
                // Each progress change, from touch or from code, goes straight to the controller
                // as the volume.
                controller.setVolume(progress);
            }

            public void onStopTrackingTouch(VerticalSeekBar bar) {
            }
        });
        volume.showAsDropDown(center.getPlayerView(), controller.getVolumePercent());
        // Idling lets the popup lay out, so the bar has a width and height for the touch below.
        shadowOf(Looper.getMainLooper()).idle();

        VerticalSeekBar bar = popupContent().findViewById(R.id.vertical_Seekbar);
        long now = SystemClock.uptimeMillis();
        // a touch a quarter down from the top of the bar
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 4f, 0));
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 4f, 0));
        // The bar's top is its maximum: a touch at a quarter of the height gives about 100 − 25 =
        // 75, with a tolerance of 5.
        assertEquals(75, bar.getProgress(), 5);
        Rect thumb = bar.getThumb().getBounds();
        // The thumb's bounds are checked against the bar's height because the bar runs vertically.
        assertTrue(thumb.toString(), thumb.left >= 0 && thumb.right <= bar.getHeight());
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The music volume is the progress scaled to the stream maximum with integer division; for
        // example, progress 75 with a maximum of 15 gives 11.
        assertEquals(bar.getProgress() * max / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theRightPopupShowsTheBrightness() {
        // The value 128 out of 255 must appear both as the popup's progress and as window
        // brightness 128 / 255 ≈ 0.502.
        controller.setOrientation(activity, 128);
        RightVerticalProgressPopup popup = new RightVerticalProgressPopup(activity);
        popup.setProgress(controller.getOrientation(activity));
        popup.showAtPlayer(center);

        assertTrue(popup.isShowing());
        assertEquals(128, ((ProgressBar) popupContent().findViewById(R.id.progressBar)).getProgress());
        assertEquals(128 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void theLiveSeekBarShiftsTimeAndSnapsBackToLive() {
        List<Integer> shifts = new ArrayList<>();
        LiveSeekBar live = new LiveSeekBar(activity);
        live.setHolder(new SeekBarHolder() {
            public void onTimeChanged(int seconds) {
                shifts.add(seconds);
            }
        });
        // The seek bar is LiveSeekBar's first child; setting its progress between the start and
        // stop callbacks stands for a drag.
        SeekBar bar = (SeekBar) live.getChildAt(0);

        live.onStartTrackingTouch(bar);
        bar.setProgress(2099);
        live.onStopTrackingTouch(bar);
        // The numbers fit a live edge at 2399: 2099 − 2399 = −300 seconds of shift, and the bar
        // stays where it was left.
        assertEquals(-300, (int) shifts.get(0));
        assertEquals(2099, bar.getProgress());

        // past the live edge the bar snaps back to live, at the middle
        live.onStartTrackingTouch(bar);
        bar.setProgress(2499);
        live.onStopTrackingTouch(bar);
        // 2499 lies past 2399, so the holder gets 0 and the bar is put back at 2399.
        assertEquals(0, (int) shifts.get(1));
        assertEquals(2399, bar.getProgress());
    }
}
