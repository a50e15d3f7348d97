/*
 * Click handler that finishes the callback's activity; ExamStartCallback uses it as the reload
 * button after a retry has already failed.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final ExamStartCallback callback;
	
	FinishClickListener(ExamStartCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		this.callback.activity.finish();
	}

}
