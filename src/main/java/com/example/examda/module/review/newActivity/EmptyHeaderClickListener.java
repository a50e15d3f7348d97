/*
 * Closes the my-courses screen when its empty header is tapped.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

/**
 * 暂无课程: a tap goes back to the course home to choose one.
 */
class EmptyHeaderClickListener implements View.OnClickListener {

    final NR02_MyCourseActivity activity;

    EmptyHeaderClickListener(NR02_MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish returns to the screen below this one in the back stack.
        activity.finish();
    }
}
