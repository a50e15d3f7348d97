/*
 * Saves and reads exam reminders in the "remind" table of examda.db. Every column is TEXT and _id
 * is the primary key. save writes a list inside one transaction, so either all of the list is
 * stored or none of it. queryAll returns the rows sorted by noticeDate. Both methods close the
 * helper when they finish.
 */
package com.example.examda.module.examinationRemind.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.examda.module.examinationRemind.bean.RemindBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 备考提醒数据库: the reminders saved on the phone, one row each in the table "remind" of the
 * app's database file; they stay there when the app restarts.
 */
public class RemindDao {

    private static final String DB_NAME = "examda.db";
    private static final String TABLE = "remind";
    /**
     * The order must match RemindBean.columns(), and queryAll reads the columns back by the same
     * indexes.
     */
    private static final String[] COLUMNS = {"_id", "areaName", "examName", "title", "content", "time",
            "noticeDate", "classId", "classCname", "state", "timesText", "areaCode", "notified"};

    private final SQLiteOpenHelper helper;

    private RemindDao(Context context) {
        // The application context is used, so the helper does not keep the calling activity alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // This builds "_id TEXT PRIMARY KEY" followed by ", areaName TEXT" and the other
                // names up to ", notified TEXT".
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id TEXT PRIMARY KEY");
                for (int i = 1; i < COLUMNS.length; i++) {
                    sql.append(", ").append(COLUMNS[i]).append(" TEXT");
                }
                db.execSQL(sql.append(")").toString());
            }

            // The version is 1 and this method does nothing, so a version bump would keep the
            // table as it is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** A reader/writer of the reminders on the database file. */
    public static RemindDao getInstance(Context context) {
        // Each call creates a new instance with its own helper. It does not share one.
        return new RemindDao(context);
    }

    /**
     * Saves the reminders; one with the id of a saved one replaces it.
     *
     * @return whether all were saved
     */
    public boolean save(List<RemindBean> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (RemindBean bean : list) {
                ContentValues values = new ContentValues();
                String[] fields = bean.columns();
                for (int i = 0; i < COLUMNS.length; i++) {
                    values.put(COLUMNS[i], fields[i]);
                }
                // REPLACE makes a reminder with an _id that is already saved overwrite the stored
                // row.
                if (db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    // The early return skips setTransactionSuccessful, so endTransaction rolls
                    // back every row written in this call.
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
            helper.close();
        }
    }

    /** @return the saved reminders, by notice date */
    public List<RemindBean> queryAll() {
        List<RemindBean> list = new ArrayList<RemindBean>();
        // noticeDate is stored as text, so the rows are sorted as strings.
        Cursor c = helper.getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "noticeDate");
        try {
            while (c.moveToNext()) {
                list.add(new RemindBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                        c.getString(9), c.getString(10), c.getString(11), Integer.parseInt(c.getString(12))));
            }
        } finally {
            c.close();
            helper.close();
        }
        return list;
    }
}
