/*
 * Per-class record of which papers are kept on the device, held as a string set in the shared
 * preferences file "paper_cache" under "cached_" plus the class id. Only ids are stored here;
 * DownloadCacheHelper reads this set to list the kept papers.
 */
package com.example.examda.module.newQuesBank.downcache;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * 已下载试卷: which papers of each class are kept on the device (their questions are in
 * DownloadCacheHelper's files).
 */
public class DownloadCacheManager {

    private static final String PREFS = "paper_cache";
    private static DownloadCacheManager instance;

    public static synchronized DownloadCacheManager getInstance(Context context) {
        if (instance == null) {
            // The single instance holds no state; every method takes the context it needs as a
            // parameter.
            instance = new DownloadCacheManager();
        }
        return instance;
    }

    /** Marks the class's paper as kept on the device (opened from the cache). */
    public void markCached(Context context, String classId, String paperId) {
        // The set from getStringSet must not be modified, so it is copied before adding; adding an
        // id that is already present changes nothing.
        Set<String> ids = new HashSet<String>(cached(context, classId));
        ids.add(paperId);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putStringSet("cached_" + classId, ids).apply();
    }

    /** @return the class's papers kept on the device */
    public Set<String> cached(Context context, String classId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet("cached_" + classId, new HashSet<String>());
    }
}
