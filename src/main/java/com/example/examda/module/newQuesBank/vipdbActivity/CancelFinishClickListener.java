/*
 * Click handler that closes the activity held by the given exam-start callback when its dialog's
 * cancel button is pressed.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class CancelFinishClickListener implements View.OnClickListener {

	final ExamStartCallback callback;
	
	CancelFinishClickListener(ExamStartCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		this.callback.activity.finish();
	}

}
