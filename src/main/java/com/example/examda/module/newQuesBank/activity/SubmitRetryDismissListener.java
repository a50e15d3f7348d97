/*
 * On click, issues request type 5, integral submission. QuestionSubmitCallback passes this
 * listener to startNextPaper after a no-network failure.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class SubmitRetryDismissListener implements View.OnClickListener {
	
	final QuestionSubmitCallback activity;
	
	SubmitRetryDismissListener(QuestionSubmitCallback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.requestHelper
				.request(5, activity.activity.onSubmitQueueTaskListener);
	}
	
}
