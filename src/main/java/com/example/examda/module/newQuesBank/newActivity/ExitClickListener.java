/*
 * Finishes the activity when clicked; it backs the single OK button of the exam-limit dialog shown
 * after a retry was already confirmed.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ErrorQuestionsCallback parent;

    ExitClickListener(ErrorQuestionsCallback errorQuestionsCallback) {
        this.parent = errorQuestionsCallback;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.finish();
    }
}
