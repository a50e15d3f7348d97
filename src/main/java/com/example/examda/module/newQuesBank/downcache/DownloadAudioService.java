/*
 * Started service that downloads queued audio on a background thread. Each waiting record is
 * fetched over HTTP into a file in the user's audio folder, then saved again as downloaded with
 * its path, or as failed. After the whole queue, a broadcast limited to this app's package reports
 * whether every file succeeded. The service then stops itself by start id.
 */
package com.example.examda.module.newQuesBank.downcache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.examda.data.UserManager;
import com.example.examda.module.newQuesBank.entitys.AudioDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 下载听力音频: started with "servicetype" 999 (activity/NQ07), it fetches every waiting audio of
 * AudioDownloadManager into the user's audio folder (paperId_examId.mp3), then tells the screen by
 * the broadcast com.example.examda.download.success (all fetched) or .failed.
 */
public class DownloadAudioService extends Service {

    public static final String DOWNLOAD_SUCCESS = "com.example.examda.download.success";
    public static final String DOWNLOAD_FAILED = "com.example.examda.download.failed";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; callers only start the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Any other servicetype, or a null intent, does nothing; START_NOT_STICKY keeps the system
        // from restarting the service after it is killed.
        if (intent != null && intent.getIntExtra("servicetype", 0) == 999) {
            new Thread() {
                @Override
                public void run() {
                    boolean ok = downloadWaiting();
                    sendBroadcast(new Intent(ok ? DOWNLOAD_SUCCESS : DOWNLOAD_FAILED).setPackage(getPackageName()));
                    // stopSelf(startId) stops the service only if no later start arrived, so a
                    // second start while this thread runs keeps it alive for its own thread.
                    stopSelf(startId);
                }
            }.start();
        }
        return START_NOT_STICKY;
    }

    /**
     * Synchronized on the service, so the threads of two start commands download one after the
     * other, and the second finds the first's records already saved with their new state.
     */
    private synchronized boolean downloadWaiting() {
        AudioDownloadManager manager = AudioDownloadManager.getInstance(this);
        String dir = UserManager.getInstance(this).getAudioDir();
        // One failure makes the whole run report failed, but the loop still goes on with the
        // remaining records.
        boolean ok = true;
        List<AudioDownload> waiting = manager.getWaiting();
        for (AudioDownload down : waiting) {
            File file = new File(dir, down.getPaperId() + "_" + down.getExamId() + ".mp3");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(down.getNetAddress()).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                // Any status other than 200 is turned into an exception, so it takes the same
                // failure path as a network error.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + conn.getResponseCode());
                }
                try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                down.setDownlocalUrl(file.getAbsolutePath());
                down.setDownloadState(AudioDownloadManager.DOWNLOADED);
            } catch (Exception e) {
                // The partial file is deleted so that a failed download leaves no truncated mp3
                // behind; the record keeps whatever local path it had before.
                file.delete();
                down.setDownloadState(AudioDownloadManager.FAILED);
                ok = false;
            }
            // Each record is saved again after its attempt, so its state leaves WAITING, and a
            // failed entry is not tried again by later runs, since getWaiting reads only WAITING.
            manager.insert(down);
        }
        return ok;
    }
}
