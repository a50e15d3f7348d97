/*
 * Retry handler for StartExamCallback's error-20001 dialog. It stores the exam settings handed
 * over by the callback and, on click, marks the activity as retrying before asking it to request
 * points again.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class StartExamRetryClickListener implements View.OnClickListener {
    final StartExamCallback handler;

    final private boolean openNewExam;
    
    final private int examType;

    final private boolean displayAnalyze;

    final private boolean autoDelete;

    final private String objectId;

    final private int questionCount;

    final private int sortOrder;

    StartExamRetryClickListener(StartExamCallback handler, String objectId, int examType, int questionCount, int sortOrder,
            boolean autoDelete, boolean displayAnalyze, boolean openNewExam) {
        this.handler = handler;
        this.objectId = objectId;
        this.examType = examType;
        this.questionCount = questionCount;
        this.sortOrder = sortOrder;
        this.autoDelete = autoDelete;
        this.displayAnalyze = displayAnalyze;
        this.openNewExam = openNewExam;
    }

    @Override
    public void onClick(View v) {
        // Set first so that a further 20001 failure from this retry shows the single-button dialog
        // instead of another retry offer.
        handler.activity.isRefreshing = true;
        handler.activity.requestPoints(objectId, examType, questionCount, sortOrder, displayAnalyze, autoDelete, openNewExam);
    }
}
