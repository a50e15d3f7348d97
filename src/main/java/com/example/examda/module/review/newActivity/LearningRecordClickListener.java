/*
 * Logs a "course_m_record" analytics event, then opens the learning record screen for a signed-in
 * user or the login screen for a guest.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.umeng.analytics.MobclickAgent;

class LearningRecordClickListener implements View.OnClickListener {

	final NR01_CourseHomeActivity activity;

	LearningRecordClickListener(NR01_CourseHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "course_m_record");
		// Guest status is read at click time, not when the listener is built.
		if (!activity.appState.isGuest(activity.context)) {
			activity.startActivity(new Intent(activity.context, NR06_LearningRecordActivity.class));
		} else {
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		}
	}
}
