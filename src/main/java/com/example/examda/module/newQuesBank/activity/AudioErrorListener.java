/*
 * On a playback error, clears the resume flag and drops queued what-1 messages on the progress
 * handler, as the completion listener does.
 */
package com.example.examda.module.newQuesBank.activity;

import android.media.MediaPlayer;

/**
 * 音频播放错误监听器
 */
class AudioErrorListener implements MediaPlayer.OnErrorListener {
    final NQ09_NewExamActivity host;

        AudioErrorListener(NQ09_NewExamActivity activity) {
            this.host = activity;
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            host.resumeAudioOnStart = false;
            if (host.audioProgressHandler.hasMessages(1)) {
                host.audioProgressHandler.removeMessages(1);
            }
            // Returning false means the error is not handled here, so MediaPlayer goes on to call
            // its completion listener.
            return false;
        }
    }
