package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * Closes the paper detail screen from the start-failure dialog.
 */
class ExitClickListener implements View.OnClickListener{
	final ExamStartTask parent;

	ExitClickListener(ExamStartTask paramStartTask){
		this.parent = paramStartTask;
	}

	@Override
	public void onClick(View paramView){
		this.parent.activity.finish();
	}
}
