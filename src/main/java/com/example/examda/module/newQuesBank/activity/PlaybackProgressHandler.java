/*
 * Drives an audio seek bar and seeks from the activity's mediaPlayer, using three message codes on
 * playbackHandler.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Handler;
import android.os.Message;

class PlaybackProgressHandler extends Handler {
    final NQ04_NewExActivity activity;

    PlaybackProgressHandler(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 copies the player position into playPosition and the seek bar, then reposts
        // itself after 1000 ms. Polling continues as long as mediaPlayer is non-null.
        if (msg.what == 1 && this.activity.mediaPlayer != null) {
            this.activity.playPosition = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.seekBar.setProgress(this.activity.playPosition);
            this.activity.playbackHandler.sendEmptyMessageDelayed(1, 1000);
        } else if (msg.what == 2 && this.activity.mediaPlayer != null) {
            Integer position = (Integer) msg.obj;
            this.activity.mediaPlayer.seekTo(position.intValue());
            this.activity.playbackHandler.sendEmptyMessageDelayed(1, 1000);
            this.activity.playbackHandler.sendEmptyMessageDelayed(3, 1000);
        } else if (msg.what == 3) {
            this.activity.resumeAudio();
        }
    }
}
