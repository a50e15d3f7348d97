/*
 * Dialog button handler that exits the exam with exit mode 1 when it was built with action 2; with
 * any other action value, the click does nothing.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ExamResumeClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final int action;

    ExamResumeClickListener(NQ09_NewExamActivity activity, int action) { this.activity = activity; this.action = action; }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            activity.exitMode = 1;
            activity.exitExam();
        }
    }
}
