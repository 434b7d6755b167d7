/*
 * Static wrappers around the app's default SharedPreferences for string, int and boolean values.
 * Each put call uses commit, so it blocks until the value is written to storage.
 */
package com.tech.mangotab.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {
	public static String getString(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		try {
			// A value stored under another type makes getInt throw. The exception is caught here
			// and the caller's default is returned. The string and boolean getters have no such
			// guard.
			defaultValue = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return defaultValue;
	}

	public static void putInt(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}
	
	public static void putBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
