/*
 * Keeps one shared StatsDatabaseHelper for the TurkDamaDB database, built on the first getInstance
 * call.
 */
package com.selrelio.dama.bluetooth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {
	private static StatsDatabaseHelper helper;

	public static void initialize(Context context) {
		helper = new StatsDatabaseHelper(context, "TurkDamaDB");
		// Opening a database once makes the helper run onCreate if the database file is new, so
		// the table exists before any query.
		SQLiteDatabase db = helper.getReadableDatabase();
		db.close();
	}

	public static StatsDatabaseHelper getInstance(Context context) {
		if (helper == null) {
			initialize(context);
		}
		return helper;
	}
}
