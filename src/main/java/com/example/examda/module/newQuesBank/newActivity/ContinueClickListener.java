/*
 * Handles the retry button of the exam-limit dialog. It sets retryConfirmed on the activity, which
 * ErrorQuestionsCallback sends with its paper request, and then asks the activity to retry the
 * request.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final ErrorQuestionsCallback parent;

    ContinueClickListener(ErrorQuestionsCallback errorQuestionsCallback) {
        this.parent = errorQuestionsCallback;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.retryConfirmed = true;
        this.parent.activity.retryRequest();
    }
}
