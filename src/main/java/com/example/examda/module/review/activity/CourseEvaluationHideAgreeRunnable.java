/*
 * Bound to one row's holder at construction. If that row has since been recycled for another
 * answer, it hides that answer's +1 view, which CourseAdapter also hides on every bind.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * Hides the "+1" of a like once its animation has run.
 */
class CourseEvaluationHideAgreeRunnable implements Runnable {

    final R07_CourseEvaluationActivity activity;
    private final CourseViewHolder holder;

    CourseEvaluationHideAgreeRunnable(R07_CourseEvaluationActivity activity, CourseViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.agreeAnimView.setVisibility(View.GONE);
    }
}
