/*
 * Handles a tap on a single-choice option button by passing the option, the button's label, the
 * question id and the item view to the activity's selectOption.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.Button;

class OptionButtonClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String option;
    private final String examId;
    private final View itemView;

    OptionButtonClickListener(NQ09_NewExamActivity nQ09_NewExamActivity, String str, String str2, View view) {
        this.activity = nQ09_NewExamActivity;
        this.option = str;
        this.examId = str2;
        this.itemView = view;
    }

    @Override
    public void onClick(View view) {
        // While answers are locked the tap does nothing.
        if (!this.activity.answerLocked) {
            Button button = (Button) view;
            // The tap counts only when the button's tag equals this listener's option; a missing
            // tag is read as an empty string.
            String obj = button.getTag() != null ? button.getTag().toString() : "";
            if (button != null && obj.equals(this.option)) {
                NQ09_NewExamActivity.selectOption(this.activity, this.option, this.option, button.getText().toString(), this.examId, this.itemView);
            }
        }
    }
}
