/*
 * Opens the screen activity for a result with request code 1011. It sends the activity's courseId,
 * with params elements 1 and 2 as the second class id and the teacher id. CircularMenuHandler's
 * types 4 and 5 launch it the same way.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

class ScreenClickListener implements View.OnClickListener {

    final NR10_CourseDetailsActivity activity;

    ScreenClickListener(NR10_CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                NR11_ScreenActivity.class);
        String[] courseParams = activity.parseCourseParams(activity.courseParams);
        intent.putExtra("myclassid", activity.courseId);
        intent.putExtra("myclassid2", courseParams[1]);
        intent.putExtra("teacherid", courseParams[2]);
        activity.startActivityForResult(intent, 1011);

    }
}
