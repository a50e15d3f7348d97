/*
 * Accepts clicks and does nothing, giving a view a click handler with no effect.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final NQ09_NewExamActivity activity;

	NoOpClickListener(NQ09_NewExamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
