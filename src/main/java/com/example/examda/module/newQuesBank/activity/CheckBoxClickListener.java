/*
 * Click listener for a check-box row. It hands the row view, box, question id and option value to
 * the activity's toggleCheckOption, then flips the box's checked state.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    private final CheckBox checkBox;
    private final String questionId;
    final NQ04_NewExActivity activity;
    private final String optionValue;
    private final View rowView;

    CheckBoxClickListener(NQ04_NewExActivity activity, View view, CheckBox checkBox, String questionId, String optionValue) {
        this.activity = activity;
        this.rowView = view;
        this.checkBox = checkBox;
        this.questionId = questionId;
        this.optionValue = optionValue;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleCheckOption(this.rowView, this.checkBox, this.questionId, this.optionValue);
        // The toggle runs before the flip, so toggleCheckOption sees the checked state from before
        // this click.
        this.checkBox.setChecked(!this.checkBox.isChecked());
    }
}
