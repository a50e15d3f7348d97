/*
 * Once the MediaPlayer is prepared, starts playback, sizes the seek bar, shows the clip length,
 * and starts the progress loop by sending message 1.
 */
package com.example.examda.module.newQuesBank.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 音频准备完成监听器
 * 处理音频准备完成后的播放启动和UI更新
 */
final class NewExPlayPreparedListener implements MediaPlayer.OnPreparedListener {
	final NQ04_NewExActivity activity;

	NewExPlayPreparedListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Re-enables the icon that NewExPlayClickListener disabled while loading.
		activity.settingsIcon.setClickable(true);
		activity.canStartPlay = true;
		activity.mediaPlayer.start();
		activity.mediaPlayer.seekTo(0);
		// The seek bar max is set in milliseconds before the value is cut to whole seconds.
		activity.audioDuration = activity.mediaPlayer.getDuration();
		if (activity.seekBar != null) {
			activity.seekBar.setMax(activity.audioDuration);
		}
		activity.audioDuration = activity.audioDuration / 1000;
		// Example: 3725 s gives hour 1, minute 2 and second 5, shown as 01:02:05; under an hour
		// the format is mm:ss.
		int minute = activity.audioDuration / 60;
		int hour = minute / 60;
		int second = activity.audioDuration % 60;
		minute = minute % 60;
		TextView audioTimeView = (TextView) activity.findViewById(R.id.nq_audio_length);
		if (audioTimeView != null) {
			String playTime = hour == 0 ? String.format("%02d:%02d", minute, second) : String.format("%02d:%02d:%02d", hour, minute, second);
			audioTimeView.setText(playTime);
			audioTimeView.setVisibility(View.VISIBLE);
		}
		activity.playbackHandler.sendEmptyMessage(1);
	}
}
