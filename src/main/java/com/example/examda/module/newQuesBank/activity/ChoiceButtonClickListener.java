/*
 * Click listener for a choice button. While the question's answer is not revealed, it passes the
 * button's current text and the option key to the activity's onChoiceClicked.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.Button;

class ChoiceButtonClickListener implements View.OnClickListener {
    private final Button button;
    private final String examId;
    final NQ04_NewExActivity activity;
    private final String optionKey;
    private final View rootView;

    ChoiceButtonClickListener(NQ04_NewExActivity activity, String examId, Button button, String optionKey, View view) {
        this.activity = activity;
        this.examId = examId;
        this.button = button;
        this.optionKey = optionKey;
        this.rootView = view;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isAnswerRevealed(this.examId)) {
            // examId fills both of the first two arguments. The button text is read at click time,
            // not when the listener is built.
            this.activity.onChoiceClicked(this.examId, this.examId, this.button.getText().toString(), this.optionKey, this.rootView);
        }
    }
}
