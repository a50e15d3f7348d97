/*
 * Logs a "course_m_order" analytics event, then opens the orders screen for a signed-in user or
 * sends a guest to the login screen.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.module.review.activity.R14_MyOrdersActivity;
import com.umeng.analytics.MobclickAgent;

class MyOrdersClickListener implements View.OnClickListener {

	final NR01_CourseHomeActivity activity;

	MyOrdersClickListener(NR01_CourseHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.context, "course_m_order");
		// The event is logged before this check, so guest clicks are counted too.
		if (!activity.appState.isGuest(activity.context)){
			activity.startActivity(new Intent(activity.context, R14_MyOrdersActivity.class));
		}else{
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		}
	}
}
