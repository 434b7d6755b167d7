/*
 * Creates the SDKPlayer.db SQLite database on first open with two tables. One has fixed m_uu,
 * m_vu, m_position and m_defination columns. The other has an autoincrement id plus one text
 * column per entry of ParamKeys.commonKeys. The schema is built only in onCreate, and onUpgrade
 * leaves the database as it is.
 */
package com.zenrero.lib.playback.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.player.sdk.live.ParamKeys;

public class SdkPlayerDbHelper extends SQLiteOpenHelper {
    // Database Info
    private static final String DATABASE_NAME = "SDKPlayer.db";// 数据库名称
    // database version
    private static final int DATABASE_VERSION = 1;

    SdkPlayerDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建播放信息table
        db.execSQL("CREATE TABLE sdkPlayer_table"
                + "("
                + "m_id integer primary key autoincrement,"
                + "m_uu varchar(50),"
                + "m_vu varchar(50),"
                + "m_position integer,"
                + "m_defination varchar(50)"
                + ")");

        // Each key is used verbatim as a column name of type varchar(1000). The last key gets no
        // trailing comma, so keys a and b produce "(m_id integer primary key autoincrement,a
        // varchar(1000),b varchar(1000))".
        StringBuilder sqlStringBuilder = new StringBuilder();
        //行为上报框架，采集数据信息table
        String[] commonKeys = ParamKeys.commonKeys;
        sqlStringBuilder.append("CREATE TABLE sdkPlayer_table_actionTracker");
        sqlStringBuilder.append("(");
        sqlStringBuilder.append("m_id integer primary key autoincrement,");
        for (int i = 0; i < commonKeys.length; i++) {
            String key = commonKeys[i];
            if (i == commonKeys.length - 1) {
                sqlStringBuilder.append(key + " " + "varchar(1000)");
            } else {
                sqlStringBuilder.append(key + " " + "varchar(1000)" + ",");
            }
        }
        sqlStringBuilder.append(")");
        db.execSQL(sqlStringBuilder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
