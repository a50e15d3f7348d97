/*
 * Starts the collected-courses screen, using the activity's context, when the manage button is
 * tapped.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

/**
 * 管理: the courses the user collected.
 */
class ManageClickListener implements View.OnClickListener {

    final NR02_MyCourseActivity activity;

    ManageClickListener(NR02_MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, NR08_CourseCollectionActivity.class));
    }
}
