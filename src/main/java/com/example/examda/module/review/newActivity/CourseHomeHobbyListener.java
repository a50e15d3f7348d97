/*
 * Logs an analytics event through MobclickAgent, stores the activity's myClasses in appState and
 * opens NR13_XQBJActivity, adding FLAG_ACTIVITY_NEW_TASK to the intent before it starts.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CourseHomeHobbyListener implements View.OnClickListener {

	final NR01_CourseHomeActivity activity;
	
	CourseHomeHobbyListener(NR01_CourseHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "course_m_hobby");
		activity.appState.saveCourseData(activity.myClasses);
		Intent intent = new Intent(activity.context,NR13_XQBJActivity.class);
		activity.appState.saveCourseData(activity.myClasses);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
