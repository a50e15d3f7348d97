/*
 * Forwards a click on whatever view it is attached to straight to the activity's submit().
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final NQ09_NewExamActivity activity;

	ActionClickListener(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.submit();
	}
}
