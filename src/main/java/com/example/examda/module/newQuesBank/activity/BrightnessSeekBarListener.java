/*
 * Applies the popup slider's value as the screen brightness through
 * NQ_BaseActivity.setScreenBrightness, so any screen with that base can use it.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.SeekBar;

/**
 * 亮度调节: the settings popup's slider sets the screen brightness of the practice or the exam
 * screen as it moves.
 */
class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final NQ_BaseActivity activity;

    BrightnessSeekBarListener(NQ_BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applied on every change whether or not fromUser is set; the value is passed raw, so its
        // range is the seek bar's maximum.
        activity.setScreenBrightness(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
