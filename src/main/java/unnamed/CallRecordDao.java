/*
 * Stores call records in one SQLite table, one row per saved CallRecords object. Each method opens
 * the database, runs one query or change, and closes the helper before returning. Phone numbers
 * are not unique in the table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import net.peltavel.entity.CallRecords;

/**
 * 通话记录数据库操作：one row per phone number with its call count and last call time.
 */
public class CallRecordDao extends SQLiteOpenHelper {

	private static final String TABLE = "callrecords";

	public CallRecordDao(Context context) {
		super(context, "callrecords.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE
				+ " (id integer primary key autoincrement, userid text, userphone text, username text, usertime text, callnumber integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops every stored record.
		db.execSQL("drop table if exists " + TABLE);
		onCreate(db);
	}

	/**
	 * 全部通话记录，最近的在前
	 */
	public List<CallRecords> getAllRecords() {
		List<CallRecords> records = new ArrayList<CallRecords>();
		// usertime is text, so the order is a string comparison; newest first holds only for times
		// stored in a form that sorts that way.
		Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null,
				"usertime desc");
		while (cursor.moveToNext()) {
			records.add(toRecord(cursor));
		}
		cursor.close();
		close();
		return records;
	}

	/**
	 * 按号码查询；没有记录时返回的对象号码为null
	 */
	public CallRecords getRecordByPhone(String phone) {
		// An empty record is the result when nothing matches. With several rows for one number,
		// the first row the cursor returns is used.
		CallRecords record = new CallRecords();
		Cursor cursor = getReadableDatabase().query(TABLE, null, "userphone=?",
				new String[] { phone }, null, null, null);
		if (cursor.moveToFirst()) {
			record = toRecord(cursor);
		}
		cursor.close();
		close();
		return record;
	}

	public void insertRecord(CallRecords record) {
		// The id is not written; the database assigns it.
		getWritableDatabase().insert(TABLE, null, toValues(record));
		close();
	}

	public void updateRecord(CallRecords record) {
		// The row is matched by id, so the record must come from this table. Every other column is
		// overwritten.
		getWritableDatabase().update(TABLE, toValues(record), "id=?",
				new String[] { String.valueOf(record.getId()) });
		close();
	}

	public void deleteRecord(String id) {
		getWritableDatabase().delete(TABLE, "id=?", new String[] { id });
		close();
	}

	private CallRecords toRecord(Cursor cursor) {
		CallRecords record = new CallRecords();
		// Columns are looked up by name because the queries ask for all columns with a null
		// projection.
		record.setId(cursor.getInt(cursor.getColumnIndex("id")));
		record.setUserid(cursor.getString(cursor.getColumnIndex("userid")));
		record.setUserphone(cursor.getString(cursor.getColumnIndex("userphone")));
		record.setUsername(cursor.getString(cursor.getColumnIndex("username")));
		record.setUsertime(cursor.getString(cursor.getColumnIndex("usertime")));
		record.setCallnumber(cursor.getInt(cursor.getColumnIndex("callnumber")));
		return record;
	}

	private ContentValues toValues(CallRecords record) {
		ContentValues values = new ContentValues();
		values.put("userid", record.getUserid());
		values.put("userphone", record.getUserphone());
		values.put("username", record.getUsername());
		values.put("usertime", record.getUsertime());
		values.put("callnumber", record.getCallnumber());
		return values;
	}
}
