package com.example.examda.module.newQuesBank.downcache;

import android.content.Context;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.module.newQuesBank.newDto.NQuestionDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 离线试卷缓存: downloaded papers (their questions with the user's answers) kept as JSON files in
 * the app's files, by the paper's object id and by its md5, and whether each was handed in.
 */
public class DownloadCacheHelper {

    private static final String PREFS = "paper_cache";

    private File dir(Context context) {
        File dir = new File(context.getFilesDir(), PREFS);
        dir.mkdirs();
        return dir;
    }

    /** Keeps the paper's questions (NQuestionDetailEntity's JSON) under the object id and the md5. */
    public void saveQuestionCache(Context context, String objectId, String md5, JSONObject detail) {
        write(new File(dir(context), objectId + ".json"), detail.toString());
        if (md5 != null && md5.length() > 0) {
            write(new File(dir(context), md5 + ".json"), detail.toString());
        }
    }

    /** 已交卷 flag of a cached paper. */
    public void setSubmitted(Context context, String objectId, boolean submitted) {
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
        msg.arg2 = 10009;
        File folder = cacheDir == null || cacheDir.length() == 0 ? dir(context) : new File(context.getFilesDir(), cacheDir);
        File file = new File(folder, key + ".json");
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    read += in.read(data, read, data.length - read);
                }
                msg.obj = NQuestionDetailEntity.getNQuestionDetailEntity(new JSONObject(new String(data, StandardCharsets.UTF_8)));
                msg.arg2 = 10006;
            } catch (IOException | JSONException e) {
                msg.what = NetworkCallback.FAILURE;
                msg.obj = e.toString();
            }
        }
        return msg;
    }

    private static void write(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // the cache is left as it was
        }
    }
}
