/*
 * Handles the end of playback. When an audio source is set and the clip has a positive duration,
 * it marks the player as not startable, removes pending progress message 1 and shows a completion
 * toast.
 */
package com.example.examda.module.newQuesBank.activity;

import android.media.MediaPlayer;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * 音频播放完成监听器
 * 处理播放完成时的逻辑，包括提示用户和更新UI状态
 */
final class NewExPlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final NQ04_NewExActivity activity;

	NewExPlayCompletionListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Only a real end counts: a source is set and the duration is positive.
		if (activity.audioSource != null && !activity.audioSource.equals("") && mp.getDuration() > 0) {
			// With canStartPlay cleared, the next play click reloads the source rather than
			// resuming.
			activity.canStartPlay = false;
			if (activity.playbackHandler.hasMessages(1)) {
				activity.playbackHandler.removeMessages(1);
			}
			ToastUtil.showToast(activity.context, activity.getString(R.string.is_play_completed));
		}
	}
}
