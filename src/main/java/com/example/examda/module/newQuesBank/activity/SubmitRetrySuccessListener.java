/*
 * On click, issues request type 5. QuestionSubmitCallback passes this listener to startNextPaper
 * after a generic failure on the head paper.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class SubmitRetrySuccessListener implements View.OnClickListener {

	final QuestionSubmitCallback activity;
	
	SubmitRetrySuccessListener(QuestionSubmitCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.activity.requestHelper
				.request(5, activity.activity.onSubmitQueueTaskListener);
	}
	
}
