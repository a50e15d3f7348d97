/*
 * Closes the exam activity when the single-button notice that onFailure shows for code 20001 is
 * tapped.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class NoLoginFinishListener implements View.OnClickListener {
	final ExamNetworkCallback parent;

	NoLoginFinishListener(ExamNetworkCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.finish();
	}
}
