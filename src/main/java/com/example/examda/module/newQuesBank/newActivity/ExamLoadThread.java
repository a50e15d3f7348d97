/*
 * Sends the same exam-state sync request as ExamLoadCallback on its own thread, with a final
 * argument of 0, and discards the returned Message. No dialog, error handling or follow-up step
 * runs.
 */
package com.example.examda.module.newQuesBank.newActivity;

import com.example.examda.api.ExamRequestBuilder;

/**
 * 加载考试数据的线程类
 */
class ExamLoadThread extends Thread {
    private final int index;
    final NQ04_NewExActivity activity;

    ExamLoadThread(NQ04_NewExActivity nQ04_NewExActivity, int i) {
        this.activity = nQ04_NewExActivity;
        this.index = i;
    }

    @Override
    public void run() {
        new ExamRequestBuilder().syncExamState(this.activity.context, this.activity.recordId, this.activity.loadMode, index, 0);
    }
}
