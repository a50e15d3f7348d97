/*
 * Keeps video addresses as keys in a private preferences file, each mapped to the time in
 * milliseconds when it was added. Adding an address again only updates its time.
 */
package com.example.examda.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.examda.application.CrashApplication;

/**
 * 视频收藏: the video addresses the user keeps, in SharedPreferences.
 */
public class HistoryStore {

    private final SharedPreferences prefs = CrashApplication.getInstance()
            .getSharedPreferences("video_history", Context.MODE_PRIVATE);

    public void add(String url) {
        // commit writes synchronously, so the calling thread waits until the file is written.
        prefs.edit().putLong(url, System.currentTimeMillis()).commit();
    }

    public void remove(String url) {
        prefs.edit().remove(url).commit();
    }
}
