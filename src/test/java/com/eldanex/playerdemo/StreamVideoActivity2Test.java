/*
 * Robolectric test that launches StreamVideoActivity2 with a url extra and presses its playback
 * buttons in turn, checking the player's playing state after each press.
 */
package com.eldanex.playerdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eldanex.player.BjnStreamingPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StreamVideoActivity2Test {

    @Test
    public void playsTheGivenStreamWithItsOwnControls() throws Exception {
        String url = "http://127.0.0.1:1/live/stream.m3u8";
        // setup() runs the activity through create, start and resume, so its buttons exist before
        // they are clicked.
        StreamVideoActivity2 activity = Robolectric.buildActivity(StreamVideoActivity2.class,
                new Intent().putExtra("url", url)).setup().get();

        activity.findViewById(R.id.btn_enable_video_create).performClick();
        // Runs work the click posted to the main looper before the player is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the player's private url field by reflection to confirm that the intent extra
        // reached the player.
        Field played = BjnStreamingPlayer.class.getDeclaredField("url");
        played.setAccessible(true);
        assertEquals(url, played.get(activity.streamingPlayer));
        assertTrue(activity.streamingPlayer.isPlaying());

        // These checks do not idle the looper, so stop, restart and justStop must change the
        // playing state within the click itself.
        activity.findViewById(R.id.btn_enable_video_stopPlayer).performClick();
        assertFalse(activity.streamingPlayer.isPlaying());
        activity.findViewById(R.id.btn_enable_video_restart).performClick();
        assertTrue(activity.streamingPlayer.isPlaying());
        activity.findViewById(R.id.btn_enable_video_justStop).performClick();
        assertFalse(activity.streamingPlayer.isPlaying());
    }
}
