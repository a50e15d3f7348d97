/*
 * Saves a checkbox's new checked state through appState.saveAnswerChecked, but only while both
 * checkboxes passed to the constructor are unchecked.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class AnswerCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final CheckBox firstBox;
    private final CheckBox secondBox;
    final NQ04_NewExActivity activity;

    AnswerCheckListener(NQ04_NewExActivity activity, CheckBox firstBox, CheckBox secondBox) {
        this.activity = activity;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes are read when the change fires, so if either is checked the stored value
        // stays as it was.
        if (!this.firstBox.isChecked() && !this.secondBox.isChecked()) {
            activity.appState.saveAnswerChecked(activity.context, isChecked);
        }
    }
}
