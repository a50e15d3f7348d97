/*
 * Click handler that forwards any click to the course home activity's showMyClasses, whichever
 * view was clicked.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class ActionClickListener implements android.view.View.OnClickListener {
    final NR01_CourseHomeActivity activity;

    @Override
    public void onClick(View view) {
        activity.showMyClasses();
    }

    ActionClickListener(NR01_CourseHomeActivity courseHomeActivity) {
        activity = courseHomeActivity;
    }
}
