/*
 * Drives MainActivity's settings tab and push set-up against the backend rule. It checks which
 * screen each entry starts, and that logout clears the login, push and stored albums only after it
 * is confirmed. It also checks that a push click going through FlashActivity ends on the alerts
 * tab. settingsTab selects tab index 3 and idles the looper so the tab's views exist, and opened
 * clicks an entry and returns the class of the activity it started.
 */
package com.tech.mangotab;

import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import com.baidu.android.pushservice.PushManager;
import com.tech.mangotab.dao.AlbumDao;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.model.Album;
import com.tech.mangotab.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The settings tab and push: MainActivity, logged in to the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Rule
    public final StandInBackend server = new StandInBackend();

    static MainActivity settingsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        // Switching tabs commits the fragment on the main looper, so without idling the settings
        // views would not yet be found.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static String opened(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each call reads the start
        // caused by its own click.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    static Dialog logoutDialog(MainActivity main) {
        main.findViewById(R.id.logoutButton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theEntriesOpenTheirScreensAndLogoutAfterConfirmingClearsTheSession() {
        MainActivity main = settingsTab();
        assertEquals(EldersActivity.class.getName(), opened(main, R.id.layoutElder));
        assertEquals(InstallAddressActivity.class.getName(), opened(main, R.id.layoutInstallAddress));
        assertEquals(SensorStateActivity.class.getName(), opened(main, R.id.layoutRunInfo));
        assertEquals(FeedBackActivity.class.getName(), opened(main, R.id.layoutFeedback));
        assertEquals(AboutActivity.class.getName(), opened(main, R.id.layoutAbout));
        assertEquals(ModifyPwdActivity.class.getName(), opened(main, R.id.safeLayout));
        main.findViewById(R.id.layoutShare).performClick();
        // Share goes through a chooser, so only the action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        Album album = new Album();
        album.setAlbumId(7);
        // A stored album lets the test show that confirming logout empties the album store.
        AlbumDao.save(main, Collections.singletonList(album));
        // Cancelling the logout dialog must leave the login and the activity as they were.
        logoutDialog(main).findViewById(R.id.cancelButton).performClick();
        assertTrue(AccountManager.getInstance(main).isLoggedIn());
        assertFalse(main.isFinishing());

        waitFor(() -> server.account.pushUserId != null); // MainActivity started push after the login
        logoutDialog(main).findViewById(R.id.okButton).performClick();
        assertFalse(AccountManager.getInstance(main).isLoggedIn());
        // After confirming, push is disabled, albums are gone, the product brief screen starts and
        // MainActivity finishes.
        assertFalse(PushManager.isPushEnabled(main));
        assertTrue(AlbumDao.loadAll(main).isEmpty());
        assertEquals(ProductBriefActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The server side drops the push binding asynchronously after logout.
        waitFor(() -> server.account.pushUserId == null);
    }

    @Test
    public void pushBindsAfterLoginAndANotificationClickOpensTheAlertsTab() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The channel id reaches the preferences only once push binds, so this waits for it.
        waitFor(() -> !PreferenceUtils.getString(app, "channelId", "").isEmpty());
        assertEquals(server.account.pushChannelId, PreferenceUtils.getString(app, "channelId", ""));

        // Set before the launch chain, so FlashActivity reads this flag as true.
        PreferenceUtils.putBoolean(app, "KEY_SHOW_INTRODUCTION", true);
        // setPackage makes the broadcast explicit, so it reaches the app's own receiver.
        app.sendBroadcast(new Intent(PushManager.ACTION_CLICK).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertTrue(launch.getBooleanExtra("isPush", false));
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        // Running the clock on 2100 ms lets FlashActivity's delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(flash).getNextStartedActivity()).setup().get();
        // Tab index 2 is the alerts tab, opened because the launch came from a push click.
        assertEquals(2, ((FragmentTabHost) main.findViewById(R.id.tabhost)).getCurrentTab());
    }
}
