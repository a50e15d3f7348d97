/*
 * Toggles question audio: pauses or resumes an existing player, or starts the current URL from the
 * beginning.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 音频播放/暂停切换点击监听器
 */
class AudioPlayToggleListener implements View.OnClickListener {
    final NQ09_NewExamActivity host;

    AudioPlayToggleListener(NQ09_NewExamActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        // resumeAudioOnStart is cleared by the completion and error listeners, so after either of
        // them a tap replays the source.
        if (host.resumeAudioOnStart && host.mediaPlayer != null) {
            if (host.mediaPlayer.isPlaying()) {
                host.pauseAudio();
            } else {
                host.resumeAudio();
            }
        } else {
            host.settingsIcon.setClickable(false);
            host.playAudioUrl(host.audioUrl, host.isLocal);
        }
    }
}
