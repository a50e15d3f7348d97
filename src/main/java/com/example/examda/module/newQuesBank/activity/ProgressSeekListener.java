/*
 * Lets the user seek audio with the seek bar, acting only when the thumb is released. On release
 * it pauses playback and posts a what-2 message carrying the bar's current progress to
 * playbackHandler; changes during the drag are ignored.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final NQ04_NewExActivity activity;

	ProgressSeekListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar sb, int progress, boolean isUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar sb) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar sb) {
		activity.pauseAudio();
		Message localObject = Message
				.obtain(activity.playbackHandler);
		localObject.what = 2;
		localObject.obj = Integer.valueOf(activity.seekBar.getProgress());
		localObject.sendToTarget();
	}
}
