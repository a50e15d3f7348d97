/*
 * Closes the popup, sets editMode to 1, stores the picked answer's id in courseId, and opens
 * DialogActivity for a result with request code 0.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.module.consult.activity.DialogActivity;

/**
 * 回复: the input dialog; its text replies to the evaluation (editMode 1, request 5).
 */
class CourseEvaluationReplyClickListener implements View.OnClickListener {

    final R07_CourseEvaluationActivity activity;
    private final PopupWindow popup;

    CourseEvaluationReplyClickListener(R07_CourseEvaluationActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        activity.editMode = 1;
        // courseId is shared with the like action, which also overwrites it, so it holds the last
        // id stored.
        activity.courseId = activity.answers.get(activity.position).getId();
        activity.startActivityForResult(new Intent(activity.context, DialogActivity.class), 0);
    }
}
