/*
 * Lets a question number on the result screen jump back to that question with its analysis shown.
 * Guests are sent to login instead. A logged-in user's tap returns RESULT_OK with the exam mode,
 * isDisplayAnalyze set to true and the question's index as position, then updates the result flags
 * and closes the screen.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/** VIP结果页: a question's number opens its analysis on the exercise or exam screen. */
class QuestionNumberClickListener implements View.OnClickListener {
	final VA07_QuesResultActivity activity;
	private final int index;

	QuestionNumberClickListener(VA07_QuesResultActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (activity.appState.isGuest(activity.context)) {
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isExamMode", activity.examMode)
					.putExtra("isDisplayAnalyze", true).putExtra("position", index));
			activity.updateResultFlags();
			activity.finish();
		}
	}
}
