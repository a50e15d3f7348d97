package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 最后一题 answered, "hand in": the paper is handed in.
 */
class LastQuestionSubmitListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    LastQuestionSubmitListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isSubmitLocked = true;
        activity.setAnswerState(1, -5);
        activity.finishExam();
    }
}
