/*
 * Click handler that treats any click on its view as a back press on the course home activity,
 * calling its onBackPressed.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener{
    final NR01_CourseHomeActivity activity;
    
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

    BackClickListener(NR01_CourseHomeActivity courseHomeActivity) {
        activity = courseHomeActivity;
    }
}
