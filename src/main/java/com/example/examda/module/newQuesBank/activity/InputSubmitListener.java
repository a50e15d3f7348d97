/*
 * Confirms the input dialog. The entered text is written into the answer field, recorded for the
 * question when the analysis isn't showing, and the dialog is then closed.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入答案, confirm: the text goes into the answer field and, outside the analysis, is recorded as
 * the question's answer; the dialog closes.
 */
class InputSubmitListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final EditText input;
    private final TextView target;
    private final String examId;
    private final int quesType;
    private final Dialog dialog;

    InputSubmitListener(NQ09_NewExamActivity activity, EditText input, TextView target, String examId,
            int quesType, Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.target = target;
        this.examId = examId;
        this.quesType = quesType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A missing input or null text becomes the empty string, so the field is cleared and an
        // empty answer is recorded instead of the click failing.
        String text = input != null && input.getText() != null ? input.getText().toString() : "";
        if (target != null) {
            target.setText(text);
        }
        // While the analysis shows, only the field changes; otherwise recordAnswer and
        // updateAnswerEntity both get the same text and the question type.
        if (!activity.showAnalysis) {
            activity.recordAnswer(examId, text, quesType);
            activity.updateAnswerEntity(text, examId);
        }
        // The dialog closes in every case, the analysis case included.
        dialog.dismiss();
    }
}
