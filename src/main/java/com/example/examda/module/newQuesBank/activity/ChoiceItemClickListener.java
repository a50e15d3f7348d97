/*
 * Click listener for a choice item that behaves like ChoiceButtonClickListener. Unless the answer
 * is revealed, onChoiceClicked gets the exam id twice, the bound button's text and the option key.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.Button;

class ChoiceItemClickListener implements View.OnClickListener {
    private final Button button;
    private final String examId;
    final NQ04_NewExActivity activity;
    private final String optionKey;
    private final View rootView;

    ChoiceItemClickListener(NQ04_NewExActivity activity, String examId, Button button, String optionKey, View view) {
        this.activity = activity;
        this.examId = examId;
        this.button = button;
        this.optionKey = optionKey;
        this.rootView = view;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isAnswerRevealed(this.examId)) {
            // The text comes from the button given to the constructor, not from the clicked view
            // v.
            this.activity.onChoiceClicked(this.examId, this.examId, this.button.getText().toString(), this.optionKey, this.rootView);
        }
    }
}
