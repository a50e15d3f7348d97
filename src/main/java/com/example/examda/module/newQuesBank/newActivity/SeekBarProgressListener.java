/*
 * Seeks the audio when the user lets go of the seek bar. Progress changes and the start of a touch
 * are ignored, so one seek happens per drag.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.Message;
import android.widget.SeekBar;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Instantiates a new seek bar progress listener.
     *
     * @param activity the activity
     */
    SeekBarProgressListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /* (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /* (non-Javadoc)
     * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.seekToProgress();
        // After seekToProgress, message 2 carries the bar's final progress, boxed as an Integer in
        // obj, to progressHandler. Message.obtain(handler) takes a pooled Message and sets its
        // target, so sendToTarget delivers it.
        Message msg = Message.obtain(activity.progressHandler);
        msg.what = 2;
        msg.obj = activity.progressBar.getProgress();
        msg.sendToTarget();
    }

    private final NQ04_NewExActivity activity;
}
