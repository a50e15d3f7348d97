/*
 * Handles single-choice answers given by numbered buttons. A tap passes the button's text as the
 * chosen answer, together with the question id, the correct answer and the question's view, to the
 * exam activity. Taps are ignored once the activity reports the question as locked.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.Button;

/**
 * 单选 by numbered buttons (questions without option rows): the button's label is the answer.
 */
class NumberButtonClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final String examId;
    private final String correctAnswer;
    private final View questionView;

    NumberButtonClickListener(NQ09_NewExamActivity activity, String examId, String correctAnswer, View questionView) {
        this.activity = activity;
        this.examId = examId;
        this.correctAnswer = correctAnswer;
        this.questionView = questionView;
    }

    @Override
    public void onClick(View v) {
        // Once the activity locks this question, further taps are ignored and the first answer
        // stays.
        if (!activity.isAnswerLocked(examId)) {
            String label = ((Button) v).getText().toString();
            // examId is passed in both of the first two arguments.
            activity.onSingleChoiceAnswered(examId, examId, label, correctAnswer, questionView);
        }
    }
}
