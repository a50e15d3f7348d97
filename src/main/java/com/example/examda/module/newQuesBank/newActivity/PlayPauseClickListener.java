/*
 * Toggles audio playback. Without a prepared player, it disables the button and loads audioUrl
 * through playMedia. Otherwise it pauses when the player is playing and resumes when it is paused.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * 播放暂停按钮监听器类
 */
class PlayPauseClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    PlayPauseClickListener(NQ04_NewExActivity nQ04_NewExActivity) {
        this.activity = nQ04_NewExActivity;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.audioPrepared || this.activity.mediaPlayer == null) {
            // Making the button unclickable stops further clicks from starting a second load while
            // this one is pending.
            this.activity.playButton.setClickable(false);
            this.activity.playMedia(this.activity.audioUrl);
        } else if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.pauseAudio();
        } else {
            this.activity.playAudio();
        }
    }
}
