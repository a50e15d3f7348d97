/*
 * Click handler for one subject of the VIP question list. Guests go to the login screen, and other
 * users open the tabbed subject list for the course's child class.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.newQuesBank.entitys.ClassCourse;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 科目项目点击处理
 * 
 */
class VipQuesSubjectClickListener implements View.OnClickListener {
	final VA01_VipQuesListActivity activity;
	private final ClassCourse course;

	VipQuesSubjectClickListener(VA01_VipQuesListActivity activity, ClassCourse course){
		this.activity=activity;
		this.course=course;
	}

	@Override
	public void onClick(View v) {
		if (activity.appState.isGuest(activity.context)) {
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		} else {
			// The course's isPay, isYati and isZhenTi flags, together with the child class id and
			// name, are passed as extras to the subject list screen.
			activity.startActivity(new Intent(activity.context, VA03_TabSubjectListActivity.class)
					.putExtra("isPay", course.getPayFlag())
					.putExtra("classId", course.getClassChildId())
					.putExtra("className", course.getClassChildName())
					.putExtra("isYati", course.getYaTiFlag())
					.putExtra("isZhenTi", course.getZhenTiFlag()));
		}
	}
}
