/*
 * Keeps the cached adverts in one SQLite table. Each row holds the advert serialized to JSON by
 * Gson, its unique adId, and a type column that overrides the JSON's type when the advert is read
 * back. Each public method opens the database, does its work and closes the helper before
 * returning, so no connection stays open between calls. Rows come back in _id order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.peltavel.entity.HuaKeAdvert;

/**
 * 本地广告缓存：the adverts kept on the phone, in the order the server sent them. type is 0 until
 * the advert has been shown during a call (HuaKeAdvert.TYPE_CALL_OUT / TYPE_CALL_IN); an advert
 * whose gold has been drawn is removed.
 */
public class AdvertCache extends SQLiteOpenHelper {

	private static final String TABLE = "advert";

	private Gson gson = new Gson();

	public AdvertCache(Context context) {
		super(context, "advert.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The unique adId lets replace overwrite the same advert. The autoincrement _id fixes the
		// read order.
		db.execSQL("create table " + TABLE
				+ " (_id integer primary key autoincrement, adId integer unique, type integer default 0, content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops every cached advert together with its shown state.
		db.execSQL("drop table if exists " + TABLE);
		onCreate(db);
	}

	/**
	 * 保存广告列表，替换原有缓存；仍在列表中的广告保留其通话展示记录(type)
	 */
	public void save(List<HuaKeAdvert> adverts) {
		// The shown types are read before the delete. getUndrawn closes the helper, so the
		// writable database is opened afresh below.
		Map<Integer, Integer> shown = new HashMap<Integer, Integer>();
		for (HuaKeAdvert advert : getUndrawn()) {
			shown.put(advert.getAdId(), advert.getType());
		}
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts share one transaction. If anything throws before it is
			// marked successful, endTransaction rolls back and the old cache stays.
			db.delete(TABLE, null, null);
			for (HuaKeAdvert advert : adverts) {
				ContentValues values = toValues(advert);
				if (shown.containsKey(advert.getAdId())) {
					values.put("type", shown.get(advert.getAdId()));
				}
				// insert returns -1 rather than throwing on a duplicate adId, so of two copies in
				// the list only the first is stored.
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		close();
	}

	/**
	 * 保存单条广告，已有同一广告时替换
	 */
	public void save(HuaKeAdvert advert) {
		ContentValues values = toValues(advert);
		// With a null type the column is left out, so the default 0 is stored. replace deletes the
		// old row and inserts a new one, so the advert also gets a new _id and moves to the end of
		// the order.
		if (advert.getType() != null) {
			values.put("type", advert.getType());
		}
		getWritableDatabase().replace(TABLE, null, values);
		close();
	}

	/**
	 * 读取缓存的全部广告
	 */
	public List<HuaKeAdvert> loadAdverts() {
		return query(null, null);
	}

	/**
	 * 通话时展示过、尚未领取金币的广告
	 */
	public List<HuaKeAdvert> getUndrawn() {
		// Only rows marked by recordLoad, whose type is above 0, are selected.
		return query("type>?", new String[] { "0" });
	}

	/**
	 * 记录广告在通话中加载过（type 为来电或去电）
	 */
	public void recordLoad(HuaKeAdvert advert, int type) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		// The row is matched by adId; an advert not in the cache changes no row.
		getWritableDatabase().update(TABLE, values, "adId=?",
				new String[] { String.valueOf(advert.getAdId()) });
		close();
	}

	/**
	 * 金币已领取，删除该广告
	 */
	public void removeAdvert(HuaKeAdvert advert) {
		getWritableDatabase().delete(TABLE, "adId=?",
				new String[] { String.valueOf(advert.getAdId()) });
		close();
	}

	private List<HuaKeAdvert> query(String selection, String[] args) {
		List<HuaKeAdvert> adverts = new ArrayList<HuaKeAdvert>();
		// The columns are asked for in the order type, content, which gives indexes 0 and 1 below.
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "type", "content" },
				selection, args, null, null, "_id");
		while (cursor.moveToNext()) {
			HuaKeAdvert advert = gson.fromJson(cursor.getString(1), HuaKeAdvert.class);
			// The stored column replaces whatever type the JSON carried.
			advert.setType(cursor.getInt(0));
			adverts.add(advert);
		}
		cursor.close();
		close();
		return adverts;
	}

	private ContentValues toValues(HuaKeAdvert advert) {
		ContentValues values = new ContentValues();
		values.put("adId", advert.getAdId());
		values.put("content", gson.toJson(advert));
		return values;
	}
}
