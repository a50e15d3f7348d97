/*
 * Logs a "course_mine" analytics event, then opens the user's course list for a signed-in user or
 * the login screen for a guest.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

class CourseMineClickListener implements View.OnClickListener {

	final NR01_CourseHomeActivity activity;

	CourseMineClickListener(NR01_CourseHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "course_mine");
		// isGuest is checked on each click, so signing in between clicks changes the target
		// without rebuilding the listener.
		if (!activity.appState.isGuest(activity.context)) {
			activity.startActivity(new Intent(activity.context, NR02_MyCourseActivity.class));
		} else {
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		}
	}
}
