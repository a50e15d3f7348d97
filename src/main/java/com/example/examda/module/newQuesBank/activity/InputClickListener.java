/*
 * Opens the input dialog for a text answer when its field is tapped, passing the field, the
 * question id and the type; on a locked question the tap does nothing.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 填空/问答/论述: tapping the answer field opens the input dialog.
 */
class InputClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final int quesType;

    InputClickListener(NQ09_NewExamActivity activity, String examId, int quesType) {
        this.activity = activity;
        this.examId = examId;
        this.quesType = quesType;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isAnswerLocked(examId)) {
            // The tapped view is cast to TextView, so this listener only works on text fields.
            activity.showInputDialog((TextView) v, examId, quesType);
        }
    }
}
