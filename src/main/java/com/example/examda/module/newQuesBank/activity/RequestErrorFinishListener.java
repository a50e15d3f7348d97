/*
 * Finishes the exam activity when the cancel button of the retry dialog that onFailure shows for
 * code 10007 is tapped.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class RequestErrorFinishListener implements View.OnClickListener {
	final ExamNetworkCallback parent;

	RequestErrorFinishListener(ExamNetworkCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.finish();
	}
}
