/*
 * Sets editMode to 0 and then opens DialogActivity for a result with request code 0. The reply
 * uses the same code with editMode 1, so editMode is the only thing that tells the two apart.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.consult.activity.DialogActivity;

/**
 * 提问: the input dialog; its text is sent as a new evaluation (editMode 0, request 6).
 */
class CourseEvaluationAskClickListener implements View.OnClickListener {

    final R07_CourseEvaluationActivity activity;

    CourseEvaluationAskClickListener(R07_CourseEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editMode = 0;
        activity.startActivityForResult(new Intent(activity.context, DialogActivity.class), 0);
    }
}
