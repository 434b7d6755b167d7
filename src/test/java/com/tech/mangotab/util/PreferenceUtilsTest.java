/*
 * Writes and reads values through PreferenceUtils and checks that the app's own resources and
 * manifest meta-data load under Robolectric.
 */
package com.tech.mangotab.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tech.mangotab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesReadBackAndAnIntOfAnotherTypeFallsBackToTheDefault() {
        PreferenceUtils.putString(context, "userId", "42");
        PreferenceUtils.putBoolean(context, "KEY_SHOW_INTRODUCTION", true);
        assertEquals("42", PreferenceUtils.getString(context, "userId", ""));
        assertTrue(PreferenceUtils.getBoolean(context, "KEY_SHOW_INTRODUCTION", false));
        // userId holds a string, on which SharedPreferences.getInt would throw ClassCastException;
        // PreferenceUtils gives the default 7 instead.
        assertEquals(7, PreferenceUtils.getInt(context, "userId", 7));
    }

    @Test
    public void theAppRunsWithItsOwnManifestAndResources() {
        // Reading the app name from R shows that the app's own resources were loaded.
        assertEquals("芒果贴", context.getString(R.string.app_name));
        assertEquals("", MetaDataReader.getMetaData(context, "api_key"));
    }
}
