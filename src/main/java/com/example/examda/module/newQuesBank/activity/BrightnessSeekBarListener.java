package com.example.examda.module.newQuesBank.activity;

import android.widget.SeekBar;

/**
 * 亮度调节: the settings popup's slider sets the screen brightness of the practice or the exam
 * screen as it moves.
 */
class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final NQ04_NewExActivity exercise;
    private final NQ09_NewExamActivity exam;

    BrightnessSeekBarListener(NQ04_NewExActivity activity) {
        this.exercise = activity;
        this.exam = null;
    }

    BrightnessSeekBarListener(NQ09_NewExamActivity activity) {
        this.exercise = null;
        this.exam = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (exercise != null) {
            NQ04_NewExActivity.access$4800(exercise, progress);
        } else {
            exam.setScreenBrightness(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
