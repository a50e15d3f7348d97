/*
 * Flips sortType between the strings "0" and "1", empties editContent, and issues request 5.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * 排序: switches between the newest and the most liked first (request 5, then the list reloads).
 */
class CourseEvaluationSortClickListener implements View.OnClickListener {

    final R07_CourseEvaluationActivity activity;

    CourseEvaluationSortClickListener(R07_CourseEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any value other than "0" becomes "0", so the field settles on one of the two strings
        // after a single tap.
        activity.sortType = activity.sortType.equals("0") ? "1" : "0";
        activity.editContent = "";
        activity.eventRegistry.request(5, activity.requestCallback);
    }
}
