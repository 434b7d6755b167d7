/*
 * Reads and writes strings in a private SharedPreferences file whose name is fixed at
 * construction.
 */
package com.lecloud.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {
    private final SharedPreferences prefs;

    public SPHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Returns null for a key that was never stored.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the calling thread waits for the disk write.
        prefs.edit().putString(key, value).commit();
    }
}
