package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * Closes the paper detail screen when the user declines to retry.
 */
class FinishClickListener implements View.OnClickListener{
	final ExamStartTask parent;

	FinishClickListener(ExamStartTask paramStartTask){
		this.parent = paramStartTask;
	}

	@Override
	public void onClick(View paramView){
		this.parent.activity.finish();
	}
}
