/*
 * Keeps downloaded papers and offline data for the exam screens in one SQLite database with four
 * tables. records lists each class's downloaded papers. cache holds stored JSON replies keyed by
 * kind and key. examDays holds the last answer date of each paper, and audios tracks listening
 * downloads. One helper is shared per application context, and its methods synchronize on it.
 * Writes to records and cache delete any earlier row with the same key before inserting, so each
 * key holds at most one entry.
 */
package com.example.examda.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.examda.entitys.AnswerRecord;
import com.example.examda.entitys.CacheEntity;
import com.example.examda.entitys.ExamDayRecord;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetData;
import com.example.examda.module.newQuesBank.entitys.AnswerSheetJsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载与本地做题数据, on the app's database: the papers downloaded for a class (records), the
 * stored replies of a paper (its pages, read with no network), the local answer sheets and the
 * day each paper or exercise was last done.
 */
public class DownloadDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "download.db";
    private static final int DB_VERSION = 2;

    /**
     * Cached helper; a new one replaces it when a different application context is passed.
     */
    private static DownloadDao instance;

    private final Context context;

    private DownloadDao(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized DownloadDao getInstance(Context context) {
        // One store for each running application: its database lives in that application's files.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // records has no unique constraint; saveRecord keeps one row per class and paper by
        // deleting before it inserts.
        db.execSQL("CREATE TABLE records (_id INTEGER PRIMARY KEY AUTOINCREMENT, classId TEXT, sectionId TEXT, name TEXT)");
        // kind separates stored replies that may share a key: "paper" holds paper details, and
        // "pages" holds question pages or answer sheets.
        db.execSQL("CREATE TABLE cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT, cacheKey TEXT, data TEXT)");
        // examId is UNIQUE, so a date already stored for an exam can only change through
        // updateExamDayRecord.
        db.execSQL("CREATE TABLE examDays (_id INTEGER PRIMARY KEY AUTOINCREMENT, examId TEXT UNIQUE, date TEXT)");
        // 听力音频的下载 (downcache.AudioDownloadManager): state 4 waiting, 100 on the device, -1 failed
        db.execSQL("CREATE TABLE audios (_id INTEGER PRIMARY KEY AUTOINCREMENT, paperId TEXT, examId TEXT, netAddress TEXT, localUrl TEXT, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every table, so downloads, cached replies, dates and audio
        // states are all lost.
        db.execSQL("DROP TABLE IF EXISTS records");
        db.execSQL("DROP TABLE IF EXISTS cache");
        db.execSQL("DROP TABLE IF EXISTS examDays");
        db.execSQL("DROP TABLE IF EXISTS audios");
        onCreate(db);
    }

    /** 下载的试卷 of the class. */
    public synchronized List<AnswerRecord> queryByClassId(String classId) {
        List<AnswerRecord> list = new ArrayList<AnswerRecord>();
        Cursor c = getReadableDatabase().query("records", new String[] {"sectionId", "name"}, "classId = ?",
                new String[] {classId}, null, null, "_id");
        while (c.moveToNext()) {
            list.add(new AnswerRecord(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    /** Keeps the paper as downloaded for the class. */
    public synchronized void saveRecord(AnswerRecord record, String classId) {
        // Deleting first keeps a single row per class and paper. Saving the same paper again
        // replaces its name and moves it last.
        getWritableDatabase().delete("records", "classId = ? AND sectionId = ?", new String[] {classId, record.getSectionId()});
        ContentValues values = new ContentValues();
        values.put("classId", classId);
        values.put("sectionId", record.getSectionId());
        values.put("name", record.getName());
        getWritableDatabase().insert("records", null, values);
    }

    /** Keeps the paper's reply (its detail: name, full score, time), which its report reads offline. */
    public void saveAnswer(String paperId, String json) {
        // Stored under kind "paper", so it never collides with the "pages" entry for the same id.
        save("paper", paperId, json);
    }

    /** The kept reply of the paper's detail (saveAnswer), or null. */
    public String queryPaper(String paperId) {
        List<CacheEntity> kept = query("paper", paperId);
        // At most one row exists per kind and key because save deletes before inserting, so the
        // first row is the only one.
        return kept.isEmpty() ? null : kept.get(0).getData();
    }

    /** Keeps the reply of the paper's pages (every question), which the exam reads offline. */
    public void saveResponse(String paperId, String json) {
        save("pages", paperId, json);
    }

    /** The stored pages of the paper (none, or one). */
    public List<CacheEntity> queryByKey(String key) {
        // Reads kind "pages", which holds either a pages reply from saveResponse or an answer
        // sheet from saveAnswerSheet, whichever was written last for the key.
        return query("pages", key);
    }

    /** The kept rows of the kind under the key (none, or one). */
    private synchronized List<CacheEntity> query(String kind, String key) {
        List<CacheEntity> list = new ArrayList<CacheEntity>();
        Cursor c = getReadableDatabase().query("cache", new String[] {"cacheKey", "data"}, "kind = ? AND cacheKey = ?",
                new String[] {kind, key}, null, null, null);
        while (c.moveToNext()) {
            list.add(new CacheEntity(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    /** Keeps the answer sheet of a paper or exercise (as pages), in place of an earlier one. */
    public void saveAnswerSheet(String examId, AnswerSheetData data) {
        // The sheet is written under kind "pages" with the exam id as key. It therefore replaces
        // any pages reply stored under the same id, and queryByKey returns it.
        save("pages", examId, new AnswerSheetJsonBuilder().toJson(data));
    }

    public synchronized List<ExamDayRecord> getExamDayRecords(String examId) {
        List<ExamDayRecord> list = new ArrayList<ExamDayRecord>();
        Cursor c = getReadableDatabase().query("examDays", new String[] {"examId", "date"}, "examId = ?",
                new String[] {examId}, null, null, null);
        while (c.moveToNext()) {
            list.add(new ExamDayRecord(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    public synchronized void insertExamDayRecord(String examId, String date) {
        ContentValues values = new ContentValues();
        values.put("examId", examId);
        values.put("date", date);
        // SQLiteDatabase.insert returns -1 on the UNIQUE conflict when the examId is already
        // present, leaving the old date in place.
        getWritableDatabase().insert("examDays", null, values);
    }

    public synchronized void updateExamDayRecord(String examId, String date) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        // Changes nothing when no row has this examId; it does not insert one.
        getWritableDatabase().update("examDays", values, "examId = ?", new String[] {examId});
    }

    private synchronized void save(String kind, String key, String data) {
        // query holds the same lock, so it never runs between this delete and the following
        // insert.
        getWritableDatabase().delete("cache", "kind = ? AND cacheKey = ?", new String[] {kind, key});
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("cacheKey", key);
        values.put("data", data);
        getWritableDatabase().insert("cache", null, values);
    }
}
