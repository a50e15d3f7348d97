/*
 * Asks for a paper of doType 2 and filter 2 holding vipCount minus didCount questions; e.g. 30 in
 * all with 12 done asks for 18.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 考点详情: 练习未做的题. */
class RightButtonClickListener implements View.OnClickListener {
	final VA06_ExamPointDetailActivity activity;

	RightButtonClickListener(VA06_ExamPointDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadExamPoints(2, activity.vipCount - activity.didCount, 2);
	}
}
