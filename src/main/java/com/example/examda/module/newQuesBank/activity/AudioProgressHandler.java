/*
 * Runs the audio seek bar on the main thread. Message 1 copies the player position to the bar and
 * posts itself again a second later, so the loop goes on until its messages are removed. Message 2
 * seeks to the obj position, then posts 1 and 3 a second later.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 音频进度 of the exam screen: 1 moves the seek bar to the player's position every second, 2 seeks
 * to the position in obj (from the seek bar) and resumes a second later (3).
 */
class AudioProgressHandler extends Handler {
    final NQ09_NewExamActivity activity;

    AudioProgressHandler(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && activity.mediaPlayer != null) {
            activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
            activity.audioProgressHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (msg.what == 2 && activity.mediaPlayer != null) {
            // obj must be an Integer position in milliseconds, as MediaPlayer.seekTo takes.
            activity.mediaPlayer.seekTo(((Integer) msg.obj).intValue());
            activity.audioProgressHandler.sendEmptyMessageDelayed(1, 1000);
            activity.audioProgressHandler.sendEmptyMessageDelayed(3, 1000);
        } else if (msg.what == 3) {
            // Message 3 does not check the player, so it always calls resumeAudio.
            activity.resumeAudio();
        }
    }
}
