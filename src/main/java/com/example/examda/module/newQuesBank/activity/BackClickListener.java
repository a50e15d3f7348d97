/*
 * Click handler that sends a view click to the activity's onBackPressed, so the view acts like the
 * system back action.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final NQ08_ExamPaperDetailActivity activity;

	BackClickListener(NQ08_ExamPaperDetailActivity paramNQ08_ExamPaperDetailActivity){
		this.activity = paramNQ08_ExamPaperDetailActivity;
	}

	@Override
	public void onClick(View paramView){
		this.activity.onBackPressed();
	}
}
