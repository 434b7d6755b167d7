/*
 * Lazily opens a private SQLite database with a single region table, fills it from a CSV asset and
 * answers lookups by id or by parent id. One instance is kept per process, and it holds the
 * application context, so no activity is retained. initDatabase has to run before the lookups find
 * anything. Both lookups go through query, which maps each row to a Region and orders the rows by
 * id.
 */
package com.tech.mangotab.region;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 地区数据库：assets/regions.csv（id,parent_id,name）导入本地 SQLite，供地址选择使用。
 */
public class RegionManager {
	private static RegionManager instance;
	private final Context context;
	private SQLiteDatabase database;

	private RegionManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized RegionManager getInstance(Context context) {
		if (instance == null) {
			instance = new RegionManager(context);
		}
		return instance;
	}

	/**
	 * Synchronized, so concurrent first calls open the database and create the table only once.
	 */
	private synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			database = context.openOrCreateDatabase("region.db", Context.MODE_PRIVATE, null);
			database.execSQL("CREATE TABLE IF NOT EXISTS region (id INTEGER PRIMARY KEY, parent_id INTEGER, name TEXT)");
		}
		return database;
	}

	/**
	 * 导入地区数据。Rows are replaced by id, so a rerun after an interrupted import is harmless.
	 */
	public void initDatabase() {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("regions.csv"), "UTF-8"));
			// Skips the CSV header row.
			reader.readLine();
			String line;
			while ((line = reader.readLine()) != null) {
				// A limit of 3 keeps commas inside the name: the line "5,2,A,B" gives id 5, parent
				// 2 and the name "A,B".
				String[] fields = line.split(",", 3);
				ContentValues values = new ContentValues();
				values.put("id", Integer.parseInt(fields[0]));
				values.put("parent_id", Integer.parseInt(fields[1]));
				values.put("name", fields[2]);
				// Replacing on a duplicate id means the last row with that id wins, both within
				// the file and across reruns.
				db.insertWithOnConflict("region", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			reader.close();
			// This line is reached only when every row parsed. An IOException, or a
			// NumberFormatException from a bad id, skips it, so endTransaction rolls back the
			// whole import.
			db.setTransactionSuccessful();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
	}

	public Region getRegion(int id) {
		List<Region> regions = query("id = ?", id);
		// An unknown id gets a blank Region with only its id set, so callers never receive null.
		if (regions.isEmpty()) {
			Region region = new Region();
			region.id = id;
			return region;
		}
		return regions.get(0);
	}

	public List<Region> getChildRegions(Integer parentId) {
		return query("parent_id = ?", parentId);
	}

	/**
	 * The value is bound as a string argument rather than concatenated into the selection; rows
	 * come back ordered by id.
	 */
	private List<Region> query(String selection, int value) {
		List<Region> regions = new ArrayList<Region>();
		Cursor cursor = getDatabase().query("region", new String[] { "id", "parent_id", "name" },
				selection, new String[] { String.valueOf(value) }, null, null, "id");
		while (cursor.moveToNext()) {
			Region region = new Region();
			region.id = cursor.getInt(0);
			region.parentId = cursor.getInt(1);
			region.name = cursor.getString(2);
			regions.add(region);
		}
		cursor.close();
		return regions;
	}
}
