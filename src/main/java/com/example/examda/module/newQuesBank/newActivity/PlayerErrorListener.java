/*
 * On a player error, marks the audio unprepared and removes pending what-1 messages from
 * audioHandler.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final NQ09_NewExamActivity activity;

    PlayerErrorListener(NQ09_NewExamActivity activity) { this.activity = activity; }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.audioPrepared = false;
        if (activity.audioHandler.hasMessages(1)) activity.audioHandler.removeMessages(1);
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }
}
