/*
 * Seek bar listener that acts only when the finger lifts: it pauses the audio and sends
 * audioHandler a what-2 message whose obj is the bar's progress.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NQ09_NewExamActivity activity;

    ProgressSeekBarListener(NQ09_NewExamActivity activity) { this.activity = activity; }

    /**
     * Progress is read from activity.audioSeekBar, not from the seekBar argument, and it travels
     * boxed as an Integer in msg.obj.
     */
    @Override public void onStopTrackingTouch(SeekBar seekBar) { activity.pauseAudio(); Message msg = Message.obtain(activity.audioHandler); msg.what = 2; msg.obj = activity.audioSeekBar.getProgress(); msg.sendToTarget(); }
    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
}
