/*
 * Switches the activity to exam mode 1 and then reloads the page, so the reload runs with the new
 * mode.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ExamModeClickListener implements View.OnClickListener {
	final NQ09_NewExamActivity activity;

	ExamModeClickListener(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.examMode = 1;
		this.activity.reloadPage();
	}
}
