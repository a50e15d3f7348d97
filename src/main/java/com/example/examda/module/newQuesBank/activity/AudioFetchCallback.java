/*
 * Prepares the activity's shared MediaPlayer with a file path or a Uri in doRequest and plays it
 * in onSuccess. The outcome of preparing is carried in the prepared field rather than in the
 * message, so onSuccess always runs and decides from that flag. Either way the settings icon
 * becomes clickable again, and playback also starts the progress loop of audioProgressHandler.
 */
package com.example.examda.module.newQuesBank.activity;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 播放题干音频: loads the question's audio into the player off the main thread and starts it; a
 * downloaded file (isFile) is opened by its path, else the address is opened as a Uri.
 */
class AudioFetchCallback extends NetworkCallback {
    final NQ09_NewExamActivity activity;
    private final boolean isFile;
    private final String source;
    private boolean prepared;

    AudioFetchCallback(NQ09_NewExamActivity activity, boolean isFile, String source) {
        this.activity = activity;
        this.isFile = isFile;
        this.source = source;
    }

    @Override
    public Message doRequest() {
        Message msg = new Message();
        // Always reported as success; the prepared flag tells whether there is anything to play.
        msg.what = SUCCESS;
        try {
            if (activity.mediaPlayer != null) {
                // reset returns the player to the idle state, the only state in which MediaPlayer
                // accepts a new data source.
                activity.mediaPlayer.reset();
                activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (isFile) {
                    activity.mediaPlayer.setDataSource(source);
                } else {
                    activity.mediaPlayer.setDataSource(activity.context, Uri.parse(source));
                }
                // prepare blocks until the source is ready, which is why it runs in doRequest.
                activity.mediaPlayer.prepare();
                prepared = true;
            }
        } catch (Exception e) {
            // Any error leaves the flag false, so onSuccess plays nothing.
            prepared = false;
        }
        return msg;
    }

    @Override
    public void onSuccess(Message msg) {
        if (activity.settingsIcon != null) {
            activity.settingsIcon.setClickable(true);
        }
        if (prepared && activity.mediaPlayer != null) {
            // Kept only after a successful prepare, along with the flag to resume on start.
            activity.audioSource = source;
            activity.resumeAudioOnStart = true;
            activity.mediaPlayer.start();
            activity.audioPaused = false;
            // Any pending tick is removed first, so only one progress loop runs.
            activity.audioProgressHandler.removeMessages(1);
            activity.audioProgressHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.settingsIcon != null) {
            activity.settingsIcon.setClickable(true);
        }
    }
}
