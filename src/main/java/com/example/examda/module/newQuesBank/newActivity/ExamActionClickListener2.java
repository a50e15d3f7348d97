/*
 * Forwards a click to the exam activity's performExamAction and holds no state of its own.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ExamActionClickListener2 implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    ExamActionClickListener2(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.performExamAction();
    }
}
