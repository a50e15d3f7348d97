/*
 * Starts the exam on click by setting the activity's exam state to 1 before calling startExam, so
 * startExam already sees the new state.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class StartExamClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    StartExamClickListener(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.examState = 1;
        this.activity.startExam();
    }
}
