/*
 * Keep-offline button of the unsubmitted-answers dialog: the local record is saved first, and only
 * then are the pending answers emptied and the result shown.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 答案未提交: keep the answers on the device (the local record of the paper) and show the result.
 */
class SaveOfflineListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    SaveOfflineListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveLocalRecord();
        activity.unsubmittedAnswers.clear();
        activity.showResult();
    }
}
