/*
 * Routes the back button to onBackPressed, so it behaves as the system back key does on this
 * screen.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** VIP结果页: 返回. */
class ResultBackClickListener implements View.OnClickListener {
	final VA07_QuesResultActivity activity;

	ResultBackClickListener(VA07_QuesResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
