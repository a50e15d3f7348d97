/*
 * Click listener for an answer button. While the answer is hidden, it calls onChoiceClicked with
 * the button's text, but only when the button's tag equals the question id.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.Button;

class TaggedButtonClickListener implements View.OnClickListener {
    private final String examId;
    final NQ04_NewExActivity activity;
    private final String optionValue;
    private final View rootView;

    TaggedButtonClickListener(NQ04_NewExActivity activity, String examId, String optionValue, View view) {
        this.activity = activity;
        this.examId = examId;
        this.optionValue = optionValue;
        this.rootView = view;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isAnswerRevealed(this.examId)) {
            Button btnAnswer = (Button) v;
            // A null tag becomes "", so it matches only an empty examId.
            String id = btnAnswer.getTag() != null ? btnAnswer.getTag().toString() : "";
            if (btnAnswer != null && id.equals(this.examId)) {
                // Unlike the other choice listeners, the text comes from the clicked view v, not
                // from a button stored at construction.
                String quesStr = btnAnswer.getText().toString();
                this.activity.onChoiceClicked(this.examId, this.examId, quesStr, this.optionValue, this.rootView);
            }
        }
    }
}
