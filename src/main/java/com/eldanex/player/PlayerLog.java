/*
 * Sends debug messages straight to the Android log under the given tag.
 */
package com.eldanex.player;

import android.util.Log;

public class PlayerLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
