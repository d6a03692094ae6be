/*
 * Stores win counts in a one-table SQLite database and maps rows to and from Statistics objects.
 * Every public call opens its own database and closes it before returning, and onCreate builds the
 * table when a new database is first opened.
 */
package com.selrelio.dama.bluetooth.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StatsDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Query columns in the order loadStats reads them by index: id, then the two counts.
	 */
	private String[] columns = new String[3];
	private Context context;

	public StatsDatabaseHelper(Context context, String name) {
		super(context, name, null, 1);
		columns[0] = "id";
		columns[1] = "birKazananSayisi";
		columns[2] = "ikiKazananSayisi";
		this.context = context;
	}

	/**
	 * Copies only the two counts; id is left out so an insert lets the autoincrement key assign
	 * it.
	 */
	private static void putValues(Statistics stats, ContentValues values) {
		values.put("birKazananSayisi", stats.oneWinCount);
		values.put("ikiKazananSayisi", stats.twoWinCount);
	}

	public long insertStats(Statistics stats) {
		SQLiteDatabase db = getWritableDatabase();
		long result = 0;
		ContentValues values = new ContentValues();
		putValues(stats, values);
		// Returns the new row's id, or -1 if the insert fails.
		result = db.insert("TBL_TDAMA_ISTATISTIK", null, values);
		db.close();
		return result;
	}

	public Statistics loadStats() {
		Statistics bean = null;
		SQLiteDatabase db = getReadableDatabase();
		// The last argument is the LIMIT, so at most one row is read; with an empty table
		// loadStats returns null.
		Cursor crs = db.query("TBL_TDAMA_ISTATISTIK", columns, null, null,
				null, null, "1");
		if (crs.moveToFirst()) {
			bean = new Statistics();
			bean.id = crs.getInt(0);
			bean.oneWinCount = crs.getInt(1);
			bean.twoWinCount = crs.getInt(2);
		}
		db.close();
		crs.close();
		return bean;
	}

	public void updateStats(Statistics stats) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		putValues(stats, values);
		String[] baseArg = new String[1];
		baseArg[0] = String.valueOf(stats.id);
		// Only the row whose id equals stats.id changes; an object never loaded keeps id 0, which
		// autoincrement never assigns, so nothing is updated.
		db.update("TBL_TDAMA_ISTATISTIK", values, "id=?", baseArg);
		db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder baseQuery = new StringBuilder();
		baseQuery
				.append("CREATE TABLE IF NOT EXISTS TBL_TDAMA_ISTATISTIK (");
		baseQuery.append("id INTEGER PRIMARY KEY AUTOINCREMENT,");
		baseQuery.append("birKazananSayisi INTEGER,");
		baseQuery.append("ikiKazananSayisi INTEGER");
		baseQuery.append(")");
		db.execSQL(baseQuery.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
