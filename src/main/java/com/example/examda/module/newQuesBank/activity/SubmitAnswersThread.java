/*
 * Background thread that sends the activity's pause state with its submitMode through ExamRequest.
 * The request id and save type depend on the exam type.
 */
package com.example.examda.module.newQuesBank.activity;

import com.example.examda.api.ExamRequest;
import com.example.examda.module.newQuesBank.base.ExamTypeEnum;

class SubmitAnswersThread extends Thread {
    final NQ04_NewExActivity activity;

    SubmitAnswersThread(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // VIP mode calls setPauseType with paperId and skips the rest.
        if (this.activity.isVipMode()) {
            new ExamRequest().setPauseType(this.activity.context, this.activity.paperId, this.activity.submitMode);
            return;
        }
        // logId is used when non-empty, otherwise paperId.
        String requestId = (this.activity.logId == null || this.activity.logId.length() <= 0) ? this.activity.paperId : this.activity.logId;
        // saveType defaults to examType. Exercise history reads it from the launching intent's
        // "saveAnswerType" extra, with 0 as the default, and paper or battle exams use 1.
        int saveType = this.activity.examType;
        if (this.activity.examType == ExamTypeEnum.EXERCISEHISTORY.TYPEVALUE) {
            saveType = this.activity.getIntent().getIntExtra("saveAnswerType", 0);
        } else if (this.activity.isPaperOrBattleExam()) {
            saveType = 1;
        }
        new ExamRequest().submitPause(this.activity.context, requestId, this.activity.submitMode, saveType);
    }
}
