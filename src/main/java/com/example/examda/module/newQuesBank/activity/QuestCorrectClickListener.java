/*
 * Opens NQ18_QuestCorrectActivity for one question, passing the examId stored when the listener
 * was built under the extra key "examId".
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

class QuestCorrectClickListener implements View.OnClickListener {
	private final String examId;
	final NQ_BaseActivity activity;

	QuestCorrectClickListener(NQ_BaseActivity activity, String examId) {
		this.activity = activity;
		this.examId = examId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity.context, NQ18_QuestCorrectActivity.class);
		intent.putExtra("examId", examId);
		activity.startActivity(intent);

	}
}
