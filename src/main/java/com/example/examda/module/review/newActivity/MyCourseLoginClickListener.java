/*
 * Sends the user from the empty My Courses view to the login screen; the activity reference is
 * kept only to supply the context and to start the new screen.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * The empty view's login button: the login screen (another account may hold the courses).
 */
class MyCourseLoginClickListener implements View.OnClickListener {

    final NR02_MyCourseActivity activity;

    MyCourseLoginClickListener(NR02_MyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
    }
}
