/*
 * Click listener on a fill-in option text. Unless the answer is revealed, it opens the activity's
 * edit dialog with the clicked view, the question id and the option index.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.TextView;

class OptionTextClickListener implements View.OnClickListener {
    private final String examId;
    final NQ04_NewExActivity activity;
    private final int optionIndex;

    OptionTextClickListener(NQ04_NewExActivity activity, String examId, int optionIndex) {
        this.activity = activity;
        this.examId = examId;
        this.optionIndex = optionIndex;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isAnswerRevealed(this.examId)) {
            // The clicked view is cast to TextView, so this listener must be set on a TextView.
            this.activity.showEditDialog((TextView) v, this.examId, this.optionIndex);
        }
    }
}
