/*
 * Asks the detail screen for a paper of doType 1 and filter 1, sized to didCount, the number of
 * questions already done.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 考点详情: 重做已练习的题. */
class LeftButtonClickListener implements View.OnClickListener {
	final VA06_ExamPointDetailActivity activity;

	LeftButtonClickListener(VA06_ExamPointDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadExamPoints(1, activity.didCount, 1);
	}
}
