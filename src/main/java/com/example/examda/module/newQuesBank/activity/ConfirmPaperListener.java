/*
 * Click handler that opens the exam screen for the activity's md5 with false as the second
 * argument. It reaches the activity through the parent PaperButtonClickListener.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class ConfirmPaperListener implements View.OnClickListener{
	final PaperButtonClickListener parent;

	ConfirmPaperListener(PaperButtonClickListener paramButtonListener){
		this.parent = paramButtonListener;
	}

	@Override
	public void onClick(View paramView){
		this.parent.activity.startExamActivity(this.parent.activity.md5, false);
	}
}
