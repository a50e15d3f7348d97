/*
 * Confirm button for a fill-in answer dialog. It copies the typed text into the target view,
 * submits and records it for the question, then closes the dialog.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class InputConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final String examId;
    /**
     * Passed to submitAnswer as its third argument. The judge listeners fill that slot with a
     * question type value.
     */
    private final int pagerId;
    final NQ04_NewExActivity activity;
    private final EditText inputText;
    private final TextView targetView;

    InputConfirmClickListener(NQ04_NewExActivity activity, EditText editText, TextView targetView, String examId, int pagerId, Dialog dialog) {
        this.activity = activity;
        this.inputText = editText;
        this.targetView = targetView;
        this.examId = examId;
        this.pagerId = pagerId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null inputText the dialog stays open. Otherwise the text is copied, then
        // submitted and recorded unless displayAnalyze, and the dialog closes either way.
        if (this.inputText != null) {
            String editStr = null;
            if (this.inputText.getText() != null) {
                editStr = this.inputText.getText().toString();
            }
            // A null text leaves the target view unchanged, but null is still passed to
            // submitAnswer and recordAnswer.
            if (editStr != null) {
                this.targetView.setText(editStr);
            }
            if (!this.activity.displayAnalyze) {
                this.activity.submitAnswer(this.examId, editStr, this.pagerId);
                this.activity.recordAnswer(editStr, this.examId);
            }
            this.dialog.dismiss();
        }
    }
}
