/*
 * Checks app startup under Robolectric: the splash screen and its one-time intro, where the start
 * leads when logged out, the main screen's four tabs, back-twice exit, and the product brief's
 * entry buttons. next() takes the screen a given activity started, asserts its class and builds
 * it, so each step of a launch chain is followed by hand. Main-looper time is advanced explicitly
 * wherever a screen acts on a delay.
 */
package com.tech.mangotab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.FragmentTabHost;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The rule starts every test logged in; tests that need a logged-out start call logout first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public final StandInBackend server = new StandInBackend();

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // The intent is popped from the activity's queue; with none started, intent is null and
        // the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static FlashActivity splash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        // Advancing the main looper 2.1 s runs anything the splash posted to run within that
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return flash;
    }

    @Test
    public void theIntroShowsOnceThenTheStartGoesToTheBriefWhenLoggedOut() {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        FlashActivity flash = splash();
        // On the first run the intro shows a start button; clicking it stores the shown flag and
        // moves on.
        flash.findViewById(R.id.start_use).performClick();
        assertTrue(PreferenceUtils.getBoolean(flash, "KEY_SHOW_INTRODUCTION", false));
        next(flash, ProductBriefActivity.class);

        FlashActivity again = splash();
        // With the flag set, the second splash has no intro button and goes on by itself.
        assertEquals(null, again.findViewById(R.id.start_use));
        MainActivity main = next(again, MainActivity.class);
        // Logged out, the main screen finishes at once and opens the brief instead.
        assertTrue(main.isFinishing());
        next(main, ProductBriefActivity.class);
    }

    @Test
    public void loggedInTheMainScreenShowsItsFourTabsAndBackTwiceExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(R.id.tabhost);
        Class<?>[] tabs = {SensorFragment.class, ChartletFragment.class, MessageFragment.class, SettingsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabHost.setCurrentTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Each tab's fragment is tagged with its index as a string, so tab i is found under
            // tag i; the idle lets the tab switch run first.
            assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i)).getClass());
        }

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows a toast and keeps the screen; a second one with no time
        // in between finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() {
        // With the intro marked as shown, the splash takes its delayed path with no button to wait
        // for.
        PreferenceUtils.putBoolean(RuntimeEnvironment.getApplication(), "KEY_SHOW_INTRODUCTION", true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<FlashActivity> splash = Robolectric.buildActivity(FlashActivity.class, launch).setup();
        splash.get().onBackPressed();
        // The splash is left and destroyed before its delay runs out.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Even after the delay has passed, the destroyed splash has started nothing.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void eachTabOpensAgainAfterAnother() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(R.id.tabhost);
        // Going back and forth between tabs checks that a tab shown before is shown again, not
        // left detached.
        for (int tab : new int[] {1, 2, 1, 2, 0}) {
            tabHost.setCurrentTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab)).getView().isShown());
        }
    }

    @Test
    public void theBriefsEntriesOpenTheirScreensAndALoginClosesIt() {
        ProductBriefActivity brief = Robolectric.setupActivity(ProductBriefActivity.class);
        brief.findViewById(R.id.login_btn).performClick();
        // Each click's intent is popped as it is checked, so each assertion sees only the latest
        // start.
        assertEquals(LoginActivity.class.getName(), shadowOf(brief).getNextStartedActivity().getComponent().getClassName());
        brief.findViewById(R.id.register_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(brief).getNextStartedActivity().getComponent().getClassName());
        brief.findViewById(R.id.about_btn).performClick();
        assertEquals(ProductDetailActivity.class.getName(), shadowOf(brief).getNextStartedActivity().getComponent().getClassName());
        brief.findViewById(R.id.shop_btn).performClick();
        assertEquals(ShoppingMongotabNewActivity.class.getName(), shadowOf(brief).getNextStartedActivity().getComponent().getClassName());

        // This broadcast action closes the brief; the idle delivers it on the main looper.
        brief.sendBroadcast(new Intent("com.tech.mangotab.EXIT_PRODUCT_BRIEF"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(brief.isFinishing());
    }
}
