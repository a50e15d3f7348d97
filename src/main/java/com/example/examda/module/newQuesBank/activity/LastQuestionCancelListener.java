/*
 * Gives the "go on checking" button a click that changes nothing, so the exam stays as it is.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 最后一题 answered, "go on checking": the exam stays open (the dialog closes itself).
 */
class LastQuestionCancelListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    LastQuestionCancelListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
