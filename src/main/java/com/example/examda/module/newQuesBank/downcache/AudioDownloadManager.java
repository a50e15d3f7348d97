/*
 * Stores audio download records in the "audios" table of DownloadDao's database. insert replaces
 * any row for the same paper and question, so each pair has one row, and its state changes by
 * inserting it again. getDownload and getWaiting read rows by state in _id order. getInstance
 * builds a new manager on each call, holding only the application context and opening the database
 * per call.
 */
package com.example.examda.module.newQuesBank.downcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.examda.db.DownloadDao;
import com.example.examda.module.newQuesBank.entitys.AudioDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * 听力音频的下载记录, kept in the table "audios" of the app's download database (db/DownloadDao):
 * NQ07 queues a paper's audio, DownloadAudioService fetches the waiting ones, and the exam screens
 * play the file on the device when there is one.
 */
public class AudioDownloadManager {

    /** 等待下载 */
    public static final int WAITING = 4;
    /** 已下载 */
    public static final int DOWNLOADED = 100;
    /** 下载失败 */
    public static final int FAILED = -1;

    private final Context context;

    private AudioDownloadManager(Context context) {
        // Keeping the application context means a manager does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static AudioDownloadManager getInstance(Context context) {
        return new AudioDownloadManager(context);
    }

    private SQLiteDatabase db() {
        return DownloadDao.getInstance(context).getWritableDatabase();
    }

    /** Keeps the entry (in place of an earlier one of the same paper and question). */
    public synchronized void insert(AudioDownload down) {
        // Deleting first is what keeps one row per paper and question; without it, every save
        // would add another row.
        db().delete("audios", "paperId = ? AND examId = ?", new String[] {down.getPaperId(), down.getExamId()});
        ContentValues values = new ContentValues();
        values.put("paperId", down.getPaperId());
        values.put("examId", down.getExamId());
        values.put("netAddress", down.getNetAddress());
        values.put("localUrl", down.getDownlocalUrl());
        values.put("state", down.getDownloadState());
        db().insert("audios", null, values);
    }

    /** @return the question's downloaded audio (its file on the device), or null */
    public synchronized AudioDownload getDownload(String examId) {
        // Only DOWNLOADED rows count, so a waiting or failed entry gives null. If several papers
        // have rows with this question id, the one with the lowest _id is returned.
        List<AudioDownload> list = query("examId = ? AND state = ?", new String[] {examId, String.valueOf(DOWNLOADED)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** @return the entries waiting to be downloaded, oldest first */
    public synchronized List<AudioDownload> getWaiting() {
        return query("state = ?", new String[] {String.valueOf(WAITING)});
    }

    private List<AudioDownload> query(String where, String[] args) {
        List<AudioDownload> list = new ArrayList<AudioDownload>();
        // Columns are read by index below, so this order must match: paperId 0, examId 1,
        // netAddress 2, localUrl 3, state 4; rows are sorted by _id.
        Cursor c = db().query("audios", new String[] {"paperId", "examId", "netAddress", "localUrl", "state"}, where,
                args, null, null, "_id");
        while (c.moveToNext()) {
            AudioDownload down = new AudioDownload();
            down.setPaperId(c.getString(0));
            down.setExamId(c.getString(1));
            down.setNetAddress(c.getString(2));
            down.setDownlocalUrl(c.getString(3));
            down.setDownloadState(c.getInt(4));
            list.add(down);
        }
        c.close();
        return list;
    }
}
