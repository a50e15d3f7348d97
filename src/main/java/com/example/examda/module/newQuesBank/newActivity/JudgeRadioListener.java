/*
 * Keeps the activity's bQ field equal to the checked radio button's offset from id 11.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.RadioGroup;

class JudgeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final NQ09_NewExamActivity activity;

    JudgeRadioListener(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Button ids start at 11
        int i2 = i - 11;
        // Button id 12 stores 1, and the field changes only when the value differs.
        if (i2 != this.activity.bQ) {
            this.activity.bQ = i2;
        }
    }
}
