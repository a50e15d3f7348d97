package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 考试时间到: the dialog's button hands the paper in (as a normal hand-in: submitState 1, or -5 in
 * a battle).
 */
class TimeOutListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    TimeOutListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isSubmitLocked = true;
        activity.setAnswerState(1, -5);
        activity.finishExam();
    }
}
