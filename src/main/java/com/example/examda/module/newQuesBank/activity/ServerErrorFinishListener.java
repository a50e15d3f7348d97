/*
 * Finishes the exam activity from the cancel button of the 20001 dialog that onFailure shows
 * before vipRedo is set.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class ServerErrorFinishListener implements View.OnClickListener {
	final ExamNetworkCallback parent;

	ServerErrorFinishListener(ExamNetworkCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		parent.activity.finish();
	}
}
