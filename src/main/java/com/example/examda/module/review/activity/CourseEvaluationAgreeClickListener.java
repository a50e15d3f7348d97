/*
 * Acts on the answer at activity.position. An answer already liked only gets the like toast;
 * otherwise its id is stored in courseId and request 4 is issued.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

/**
 * 赞: likes the evaluation once (request 4); the row counts up when the server agrees.
 */
class CourseEvaluationAgreeClickListener implements View.OnClickListener {

    final R07_CourseEvaluationActivity activity;
    private final PopupWindow popup;

    CourseEvaluationAgreeClickListener(R07_CourseEvaluationActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The popup closes first, so it goes away on both paths.
        popup.dismiss();
        if (activity.answers.get(activity.position).isAgree()) {
            ToastUtil.showToast(activity.context, R.string.like);
            return;
        }
        // courseId is also written by the reply action; it holds whichever id was stored last.
        activity.courseId = activity.answers.get(activity.position).getId();
        activity.eventRegistry.request(4, activity.requestCallback);
    }
}
