/*
 * Loads the next page of questions on click, but only when the activity holds a non-empty request
 * key; otherwise the click does nothing.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ContinueClickListener2 implements View.OnClickListener {
	final NQ09_NewExamActivity activity;

	ContinueClickListener2(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(this.activity.requestKey != null && this.activity.requestKey.length() > 0) {
			this.activity.loadNextPage();
		}

	}
}
