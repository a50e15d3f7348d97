/*
 * Starts practice of all the exam point's questions: asks the detail screen for a paper of doType
 * 0 and filter 0, sized to vipCount.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 考点详情: 开始练习本考点. */
class ActionLayoutClickListener implements View.OnClickListener {
	final VA06_ExamPointDetailActivity activity;

	ActionLayoutClickListener(VA06_ExamPointDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadExamPoints(0, activity.vipCount, 0);
	}
}
