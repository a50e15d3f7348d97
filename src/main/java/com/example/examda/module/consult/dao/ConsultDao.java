/*
 * Keeps the set of news ids the user has opened in the SQLite table "readNews" of consult.db. A
 * UNIQUE newsId keeps each id only once. Each call closes the helper when it is done, so no
 * database handle stays open between calls.
 */
package com.example.examda.module.consult.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 已阅读资讯: the ids of the news items the user has opened, one row each in the table "readNews".
 */
public class ConsultDao extends SQLiteOpenHelper {

	private static final String DB_NAME = "consult.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "readNews";

	public ConsultDao(Context context) {
		// The application context is used, so the helper does not keep the caller's activity
		// alive.
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The AUTOINCREMENT _id keeps insertion order, and the UNIQUE newsId rejects repeats.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, newsId TEXT UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version bump drops the table and with it every read mark.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/** 已阅读的资讯 id. */
	public Collection<String> getReadIds() {
		List<String> ids = new ArrayList<String>();
		// The ids come back in the order they were first marked.
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "newsId" }, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
			// The whole helper is closed after each read, and the next call opens it again.
			close();
		}
		return ids;
	}

	/** 标记为已阅读. */
	public void markRead(String id) {
		ContentValues values = new ContentValues();
		values.put("newsId", id);
		// With CONFLICT_IGNORE, marking the same id again leaves the first row as it is and does
		// not throw.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
		close();
	}
}
