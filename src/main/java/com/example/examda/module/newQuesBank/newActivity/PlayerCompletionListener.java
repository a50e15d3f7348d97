/*
 * When playback completes for a non-empty audioPath, marks the audio unprepared, removes pending
 * what-1 messages from audioHandler and shows a play-finished toast.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.media.MediaPlayer;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final NQ09_NewExamActivity activity;

    PlayerCompletionListener(NQ09_NewExamActivity activity) { this.activity = activity; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A null or empty path ends the handler with no change to any state.
        if (activity.audioPath == null || activity.audioPath.equals("")) return;
        // Only fires for a positive duration. A zero or unknown duration never clears state.
        if (mp.getDuration() > 0) {
            activity.audioPrepared = false;
            if (activity.audioHandler.hasMessages(1)) activity.audioHandler.removeMessages(1);
            ToastUtil.showToast(activity.context, activity.getString(R.string.nqn_play_finished));
        }
    }
}
