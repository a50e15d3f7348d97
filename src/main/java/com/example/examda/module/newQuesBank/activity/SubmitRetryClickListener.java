/*
 * On click, issues request type 5 through the activity's request helper. QuestionSubmitCallback
 * passes this listener to startNextPaper after a paper result, so the next queued paper can start.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class SubmitRetryClickListener implements View.OnClickListener {

	final QuestionSubmitCallback activity;
	
	SubmitRetryClickListener(QuestionSubmitCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.activity.requestHelper
				.request(5, activity.activity.onSubmitQueueTaskListener);
	}
	
}
