/*
 * Keeps the activity's bP field equal to the zero-based index of the checked radio button.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.RadioGroup;

class ChoiceRadioListener implements RadioGroup.OnCheckedChangeListener {
    final NQ09_NewExamActivity activity;

    ChoiceRadioListener(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Button ids start at 1
        int i2 = i - 1;
        // Button id 3 stores 2, and the field is written only when the value changes.
        if (i2 != this.activity.bP) {
            this.activity.bP = i2;
        }
    }
}
