/*
 * Seeks the question audio when the user lets go of the seek bar; progress changes during the drag
 * are ignored.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.widget.SeekBar;

/**
 * 音频进度条拖动监听器
 */
class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NQ09_NewExamActivity host;

    AudioSeekBarListener(NQ09_NewExamActivity activity) {
        this.host = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Playback is paused first, then the chosen position goes to the progress handler as a
        // what-2 message, with the progress boxed as an Integer in obj.
        host.pauseAudio();
        Message msg = Message.obtain(host.audioProgressHandler);
        msg.what = 2;
        msg.obj = host.seekBar.getProgress();
        msg.sendToTarget();
    }
}
