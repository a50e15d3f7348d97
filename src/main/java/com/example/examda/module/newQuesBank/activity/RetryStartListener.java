/*
 * Retry handler for ExamStartTask's dialog that sets unusedFlag1 and calls requestPage again.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class RetryStartListener implements View.OnClickListener{
	final ExamStartTask parent;
	private final int questionType;
	private final int sourceType;

	RetryStartListener(ExamStartTask paramStartTask, int paramInt1, int paramInt2){
		this.parent = paramStartTask;
		// The first int is stored as sourceType and the second as questionType, and requestPage
		// receives them in that order.
		this.sourceType = paramInt1;
		this.questionType = paramInt2;
	}

	@Override
	public void onClick(View paramView){
		this.parent.activity.unusedFlag1 = true;
		this.parent.activity.requestPage(this.sourceType, this.questionType);
	}
}
