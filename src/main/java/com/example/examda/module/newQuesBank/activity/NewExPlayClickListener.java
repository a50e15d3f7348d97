/*
 * Toggles pause and resume once the player is prepared. Before that, a click disables the settings
 * icon and loads audioUrl; NewExPlayPreparedListener later re-enables the icon and starts
 * playback.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 音频播放按钮点击监听器
 * 处理音频播放、暂停和继续播放
 */
final class NewExPlayClickListener implements View.OnClickListener {
	final NQ04_NewExActivity activity;

	NewExPlayClickListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.canStartPlay && activity.mediaPlayer != null) {
			if (activity.mediaPlayer.isPlaying()) {
				activity.pauseAudio();
			} else {
				activity.resumeAudio();
			}
		} else {
			activity.settingsIcon.setClickable(false);
			activity.setAudioSource(activity.audioUrl, activity.isLocal);
		}
	}
}
