/*
 * On a playback error it clears canStartPlay and removes pending progress message 1. Returning
 * false lets MediaPlayer go on to call the completion listener.
 */
package com.example.examda.module.newQuesBank.activity;

import android.media.MediaPlayer;

/**
 * 音频播放错误监听器
 * 处理播放过程中的错误
 */
final class NewExPlayErrorListener implements MediaPlayer.OnErrorListener {
	final NQ04_NewExActivity activity;

	NewExPlayErrorListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.canStartPlay = false;
		if (activity.playbackHandler.hasMessages(1)) {
			activity.playbackHandler.removeMessages(1);
		}
		return false;
	}
}
