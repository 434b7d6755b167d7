/*
 * Caches one album list in a private SQLite database: save replaces all rows inside a transaction,
 * loadAll reads them back in insertion order, clearAlbums empties the table. Every method opens
 * the database through open and closes it before returning, and all are synchronized on the class,
 * so these open-close cycles never overlap.
 */
package com.tech.mangotab.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tech.mangotab.model.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * 影集列表的本地缓存（SQLite）：保存最近一次刷新得到的第一页，打开影集墙时先显示它。
 */
public class AlbumDao {

	private static synchronized SQLiteDatabase open(Context context) {
		// Uses the application context and creates the table on every open if absent, so the first
		// call on a fresh install works.
		SQLiteDatabase db = context.getApplicationContext().openOrCreateDatabase("album.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS album (album_id INTEGER, base_url TEXT, cover_id TEXT,"
				+ " deliver_cnt INTEGER, photo_ids TEXT, create_time INTEGER, sequence INTEGER)");
		return db;
	}

	/** 读出缓存的影集，按保存时的顺序；在后台线程调用 */
	public static synchronized ArrayList loadAll(Context context) {
		ArrayList<Album> albums = new ArrayList<Album>();
		SQLiteDatabase db = open(context);
		// Null columns select all of them in table order, matching the index reads below; rowid
		// order follows save's insert order.
		Cursor cursor = db.query("album", null, null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext()) {
				Album album = new Album();
				album.setAlbumId(cursor.getInt(0));
				album.setBaseUrl(cursor.getString(1));
				album.setCoverId(cursor.getString(2));
				album.setDeliverCnt(cursor.getInt(3));
				album.setPhotoIds(cursor.getString(4));
				album.setCreateTime(cursor.getLong(5));
				album.setSequence(cursor.getInt(6));
				albums.add(album);
			}
		} finally {
			cursor.close();
			db.close();
		}
		return albums;
	}

	/** 用这份列表替换缓存 */
	public static synchronized void save(Context context, List albums) {
		SQLiteDatabase db = open(context);
		// Delete and inserts commit together; if an item is not an Album the cast throws,
		// endTransaction rolls back and the old rows stay.
		db.beginTransaction();
		try {
			db.delete("album", null, null);
			for (Object item : albums) {
				Album album = (Album) item;
				ContentValues values = new ContentValues();
				values.put("album_id", album.getAlbumId());
				values.put("base_url", album.getBaseUrl());
				values.put("cover_id", album.getCoverId());
				values.put("deliver_cnt", album.getDeliverCnt());
				values.put("photo_ids", album.getPhotoIds());
				values.put("create_time", album.getCreateTime());
				values.put("sequence", album.getSequence());
				db.insert("album", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/** 退出登录时清空 */
	public static synchronized void clearAlbums(Context context) {
		SQLiteDatabase db = open(context);
		db.delete("album", null, null);
		db.close();
	}
}
