/*
 * Reacts to the end of question audio by clearing the resume flag, dropping queued what-1 progress
 * messages and showing a toast.
 */
package com.example.examda.module.newQuesBank.activity;

import android.media.MediaPlayer;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * 音频播放完成监听器
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final NQ09_NewExamActivity host;

        AudioCompletionListener(NQ09_NewExamActivity activity) {
            this.host = activity;
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Only a real end counts: the source must be non-empty and the duration positive.
            if (host.currentAudioUrl != null && !host.currentAudioUrl.equals("")
                    && mediaPlayer.getDuration() > 0) {
                // With the flag cleared, the next tap on the play toggle starts the source again
                // through playAudioUrl instead of resuming.
                host.resumeAudioOnStart = false;
                if (host.audioProgressHandler.hasMessages(1)) {
                    host.audioProgressHandler.removeMessages(1);
                }
                ToastUtil.showToast(host.context, host.getString(R.string.nqn_play_finished));

            }
        }
    }
