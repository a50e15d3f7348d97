/*
 * Cancel button of the unsubmitted-answers dialog: it only clears the exam's submit lock, so a
 * later hand-in attempt is accepted again.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 答案未提交, cancel: nothing is kept; the exam stays open and can be handed in again.
 */
class SaveOfflineCancelListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    SaveOfflineCancelListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isSubmitLocked = false;
    }
}
