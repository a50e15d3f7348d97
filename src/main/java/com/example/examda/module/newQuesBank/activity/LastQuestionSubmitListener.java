/*
 * Hands the paper in at once. The submit lock is set first, then setAnswerState(1, -5), and then
 * finishExam ends the exam.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 交卷: the paper is handed in now (submitState 1, or -5 in a battle). Serves the "hand in"
 * button after the 最后一题 is answered; TimeOutListener and BattleConfirmListener are this.
 */
class LastQuestionSubmitListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    LastQuestionSubmitListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lock is in place before the state changes and before finishExam runs.
        activity.isSubmitLocked = true;
        activity.setAnswerState(1, -5);
        activity.finishExam();
    }
}
