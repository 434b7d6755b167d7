/*
 * Stores one playback position per (uu, vu) pair in the sdkPlayer_table SQLite table, through a
 * single process-wide instance that owns the database helper. getConfig reads the position back
 * into a VideoConfig. saveConfig deletes any matching rows and then inserts one new row.
 */
package com.zenrero.lib.playback.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.video.play.model.VideoConfig;

/**
 * 播放位置的记录（sdkPlayer_table）：每个用户、视频一条，续播时读出上次的位置
 */
public class ConfigManager {
    private static ConfigManager instance;
    private final SdkPlayerDbHelper dbHelper;

    private ConfigManager(Context context) {
        // Keeps the application context, so the long-lived singleton does not hold the caller's
        // context.
        dbHelper = new SdkPlayerDbHelper(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls create a single instance; once it exists, the context
     * argument is ignored.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    /**
     * 没有记录时返回 null
     */
    public VideoConfig getConfig(String uu, String vu) {
        Cursor cursor = dbHelper.getReadableDatabase().query("sdkPlayer_table", new String[]{"m_position"},
                "m_uu=? AND m_vu=?", new String[]{uu, vu}, null, null, null);
        try {
            // No matching row gives null; if more than one row matches, only the first is read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            VideoConfig config = new VideoConfig();
            config.setUserId(uu);
            config.setVideoId(vu);
            config.setLastPosition(cursor.getInt(0));
            return config;
        } finally {
            // Runs on both the null and the found path, so the cursor is always closed.
            cursor.close();
        }
    }

    public void saveConfig(String uu, String vu, int position, String definition) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting first keeps at most one row per pair. The definition column is written but
        // getConfig does not read it.
        db.delete("sdkPlayer_table", "m_uu=? AND m_vu=?", new String[]{uu, vu});
        ContentValues values = new ContentValues();
        values.put("m_uu", uu);
        values.put("m_vu", vu);
        values.put("m_position", position);
        values.put("m_defination", definition);
        db.insert("sdkPlayer_table", null, values);
    }
}
