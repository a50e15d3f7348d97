/*
 * Click handler for one answer option: it passes the row view, its check box, the question id and
 * the option label to the activity's chooseOption, then flips the box.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final View view;
    private final CheckBox checkBox;
    private final String examId;
    private final String label;

    CheckBoxClickListener(NQ09_NewExamActivity activity, View view, CheckBox checkBox, String examId, String label) { this.activity = activity; this.view = view; this.checkBox = checkBox; this.examId = examId; this.label = label; }

    @Override
    public void onClick(View v) {
        activity.chooseOption(view, checkBox, examId, label);
        // The box is toggled after chooseOption runs, so chooseOption sees the checked state from
        // before this click.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
