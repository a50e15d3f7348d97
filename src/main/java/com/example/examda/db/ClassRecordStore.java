/*
 * Stores the exam classes the user has picked in a SQLite table, one row per class id, and returns
 * them as GetMarks objects in the order they were added. One helper is shared per application
 * context through getInstance, and every public method is synchronized on it so reads and writes
 * do not interleave. save skips a class id that is already present, while deleteClass and clear
 * remove rows. getClasses rebuilds each row as JSON so that GetMarks.getExamMarks parses it the
 * same way as a server reply.
 */
package com.example.examda.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.examda.entitys.GetMarks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选考试分类: the classes the user has chosen, one row each in the table "classes".
 */
public class ClassRecordStore extends SQLiteOpenHelper {

    private static final String DB_NAME = "class_record.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "classes";

    /**
     * Cached helper; a new one replaces it when a different application context is passed.
     */
    private static ClassRecordStore instance;

    private final Context context;

    private ClassRecordStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // This is the application context that getInstance compares against and getClasses passes
        // to GetMarks.
        this.context = context;
    }

    public static synchronized ClassRecordStore getInstance(Context context) {
        // One store for each running application: its database lives in that application's files.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ClassRecordStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // classId is UNIQUE so that the conflict-ignoring insert in save can skip duplicates. _id
        // grows with each insert and gives the saved order.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " classId TEXT UNIQUE, classCname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all saved classes are lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** 删除全部记录. */
    public synchronized void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * Adds the class; a class already saved keeps its place.
     */
    public synchronized void save(GetMarks mark) {
        ContentValues values = new ContentValues();
        values.put("classId", mark.getClassId());
        values.put("classCname", mark.getClassCname());
        // CONFLICT_IGNORE leaves an existing row untouched, so its _id and name stay as first
        // saved. Saving class "A" twice keeps one row.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Removes the class. */
    public synchronized void deleteClass(String classId) {
        getWritableDatabase().delete(TABLE, "classId = ?", new String[] {classId});
    }

    /**
     * @return the saved classes, in the order they were saved
     */
    public synchronized List<GetMarks> getClasses() {
        List<GetMarks> marks = new ArrayList<GetMarks>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[] {"classId", "classCname"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                JSONObject json = new JSONObject();
                json.put("classId", cursor.getString(0));
                json.put("classCname", cursor.getString(1));
                // The rebuilt JSON carries no childList, vipTypes or isBookEnable. Each class
                // therefore comes back with an empty child list and 0 for both ints.
                marks.add(GetMarks.getExamMarks(context, json));
            }
        } catch (JSONException e) {
            // put never fails for string values
        } finally {
            // Closed in finally so the cursor is released even if parsing throws.
            cursor.close();
        }
        return marks;
    }
}
