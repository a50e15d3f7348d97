/*
 * Finishes the activity when clicked; it is the cancel button of the exam-limit dialog offered
 * before a retry is confirmed, paired with ContinueClickListener.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {
    final ErrorQuestionsCallback parent;

    ExitDialogClickListener(ErrorQuestionsCallback errorQuestionsCallback) {
        this.parent = errorQuestionsCallback;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.finish();
    }
}
