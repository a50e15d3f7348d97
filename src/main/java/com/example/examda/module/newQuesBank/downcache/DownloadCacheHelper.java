/*
 * File cache for offline papers under the app's private files folder "paper_cache". Question
 * details are written as JSON under the object id and again under the md5, so either key loads
 * them. Paper details use a "detail_" prefix. Loaders return android Message objects with what
 * SUCCESS or FAILURE and the parsed entity as obj. The submitted flags live in shared preferences
 * of the same name, which DownloadCacheManager also uses for its per-class ids.
 */
package com.example.examda.module.newQuesBank.downcache;

import android.content.Context;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;
import com.example.examda.module.newQuesBank.newDto.NewPaperDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线试卷缓存: downloaded papers (their questions with the user's answers) kept as JSON files in
 * the app's files, by the paper's object id and by its md5, and whether each was handed in.
 */
public class DownloadCacheHelper {

    private static final String PREFS = "paper_cache";

    private File dir(Context context) {
        // mkdirs runs on every call, so the folder exists before any read or write; its result is
        // ignored because it returns false when the folder is already there.
        File dir = new File(context.getFilesDir(), PREFS);
        dir.mkdirs();
        return dir;
    }

    /** Keeps the paper's questions (NQuestionDetailEntity's JSON) under the object id and the md5. */
    public void saveQuestionCache(Context context, String objectId, String md5, JSONObject detail) {
        // The detail is written as two separate copies, so rewriting one key later does not update
        // the other file.
        write(new File(dir(context), objectId + ".json"), detail.toString());
        // A null or empty md5 writes only the object-id file.
        if (md5 != null && md5.length() > 0) {
            write(new File(dir(context), md5 + ".json"), detail.toString());
        }
    }

    /** 已交卷 flag of a cached paper. */
    public void setSubmitted(Context context, String objectId, boolean submitted) {
        // apply writes in the background; the flag is stored as "submitted_" plus the object id.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("submitted_" + objectId, submitted).apply();
    }

    /**
     * Reads a cached paper.
     *
     * @param cacheDir the folder under the app's files ("" or null: the cache's own)
     * @param key      the object id or md5 it was kept under
     * @return a message: SUCCESS with obj the NQuestionDetailEntity (arg2 10006), or arg2 10009 when none is kept
     */
    public Message loadQuestionDetail(Context context, String cacheDir, String key) {
        Message msg = new Message();
        msg.what = NetworkCallback.SUCCESS;
        // arg2 starts at the not-found 10009 and changes only when the file parses. what stays
        // SUCCESS even when nothing is kept, so callers must check arg2.
        msg.arg2 = 10009;
        // A non-empty cacheDir is resolved under the files folder itself, not under paper_cache;
        // e.g. cacheDir "x" and key "k" read files/x/k.json.
        File folder = cacheDir == null || cacheDir.length() == 0 ? dir(context) : new File(context.getFilesDir(), cacheDir);
        String text = read(new File(folder, key + ".json"));
        if (text != null) {
            try {
                msg.obj = NQuestionDetailEntity.getNQuestionDetailEntity(new JSONObject(text));
                msg.arg2 = 10006;
            } catch (JSONException e) {
                // A corrupt file turns the message into FAILURE with the exception text as obj,
                // while arg2 stays 10009.
                msg.what = NetworkCallback.FAILURE;
                msg.obj = e.toString();
            }
        }
        return msg;
    }

    // ---- 试卷详情的离线缓存 (quesbank-exam: activity/NQ08) ----

    /** Keeps a paper's detail (NewPaperDetailEntity's JSON) so the detail opens offline. */
    public void savePaperDetail(Context context, String paperId, String json) {
        write(new File(dir(context), "detail_" + paperId + ".json"), json);
    }

    /** @return SUCCESS with obj the kept NewPaperDetailEntity, or null when none is kept */
    public Message loadPaperDetailFromCache(Context context, String paperId) {
        Message msg = new Message();
        msg.what = NetworkCallback.SUCCESS;
        String text = read(new File(dir(context), "detail_" + paperId + ".json"));
        // A missing file still gives SUCCESS, with obj null, so callers tell "not kept" apart from
        // "kept" only by obj.
        msg.obj = text == null ? null : NewPaperDetailEntity.getPaperDetailEntity(text);
        return msg;
    }

    /** Whether the paper's questions are kept on the device. */
    public boolean isDownloaded(Context context, String paperId) {
        // Only the file named by this id is checked, not any md5 copy.
        return new File(dir(context), paperId + ".json").exists();
    }

    /** The class's papers kept on the device: QuestionEntity rows (paperId, answer = the kept md5). */
    public Message loadQuestionList(Context context, String classId) {
        Message msg = new Message();
        msg.what = NetworkCallback.SUCCESS;
        List<QuestionEntity> list = new ArrayList<QuestionEntity>();
        // Ids come from DownloadCacheManager's set for the class, and an id whose file is gone is
        // skipped. The rows follow the set's iteration, which has no fixed order.
        for (String paperId : DownloadCacheManager.getInstance(context).cached(context, classId)) {
            String text = read(new File(dir(context), paperId + ".json"));
            if (text != null) {
                try {
                    JSONObject row = new JSONObject().put("paperId", paperId)
                            .put("answer", new JSONObject(text).optString("md5"));
                    list.add(QuestionEntity.fromJson(row, true));
                } catch (JSONException e) {
                    // not a kept paper
                }
            }
        }
        msg.obj = list;
        return msg;
    }

    /** The kept paper with the user's answers, by its md5 (or, with md5 "", by the paper id). */
    public Message submitAnswers(Context context, String paperId, String md5) {
        // A null or empty md5 falls back to the paper id; e.g. md5 "" and paperId "p1" read
        // paper_cache/p1.json.
        return loadQuestionDetail(context, "", md5 == null || md5.length() == 0 ? paperId : md5);
    }

    private static String read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // One read call may return fewer bytes than asked for, so this loops until data.length
            // bytes are in the buffer.
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read error is reported as null, the same as a missing file.
            return null;
        }
    }

    private static void write(File file, String text) {
        // The stream truncates the file, so each save replaces its whole content.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the cache is left as it was
        }
    }
}
