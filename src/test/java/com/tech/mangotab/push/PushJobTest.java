/*
 * Delivers a push bind result that carries an error code to the app's own receiver, then checks
 * that nothing reached the server's account and that no channelId was stored.
 */
package com.tech.mangotab.push;

import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.tech.mangotab.StandInBackend;
import com.tech.mangotab.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @Rule
    public final StandInBackend server = new StandInBackend();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFailedBindSendsNothing() throws InterruptedException {
        // setPackage keeps the broadcast inside the app's own package.
        Intent intent = new Intent(PushManager.ACTION_RECEIVE).setPackage(context.getPackageName());
        intent.putExtra("method", PushManager.METHOD_BIND);
        // The error_msg extra marks the bind as failed; the ids below are filled in, so only the
        // error can stop them being sent.
        intent.putExtra("error_msg", 30607);
        intent.putExtra("app_id", "app");
        intent.putExtra("user_id", "u");
        intent.putExtra("channel_id", "c");
        context.sendBroadcast(intent);
        // Running the main looper delivers the broadcast; the sleep gives any request started from
        // it time to reach the server before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertNull(server.account.pushUserId);
        assertEquals("", PreferenceUtils.getString(context, "channelId", ""));
    }
}
