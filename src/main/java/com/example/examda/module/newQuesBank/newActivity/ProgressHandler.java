/*
 * Drives the audio progress bar from the activity's media player. Message 1 copies the current
 * position into playPosition and the bar, then reschedules itself each second while a player
 * exists. Message 2 seeks to the Integer in obj and schedules messages 1 and 3 one second later.
 * Message 3 calls updateProgress.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final NQ09_NewExamActivity activity;

	ProgressHandler(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1 && this.activity.mediaPlayer != null) {
			this.activity.playPosition = this.activity.mediaPlayer.getCurrentPosition();
			this.activity.progressBar.setProgress(this.activity.playPosition);
			this.activity.progressHandler.sendEmptyMessageDelayed(1, 1000L);
		} else if(msg.what == 2 && this.activity.mediaPlayer != null) {
			int position = ((Integer)msg.obj).intValue();
			this.activity.mediaPlayer.seekTo(position);
			this.activity.progressHandler.sendEmptyMessageDelayed(1, 1000L);
			this.activity.progressHandler.sendEmptyMessageDelayed(3, 1000L);
		} else if(msg.what == 3) {
			this.activity.updateProgress();
		}

	}
}
