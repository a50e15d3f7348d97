/*
 * A click handler that does nothing, used as one of the two button actions of the re-login dialog
 * in LearningPointHandler.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final LearningPointHandler handler;
	EmptyClickListener(LearningPointHandler handler){
		this.handler=handler;
	}
	@Override
	public void onClick(View v)
	{
	}
}
