/*
 * Ends the exam screen by calling the activity's finish() on any click of its view.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
	final NQ09_NewExamActivity activity;

	CloseActivityClickListener(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
