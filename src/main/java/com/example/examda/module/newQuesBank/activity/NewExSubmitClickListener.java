/*
 * Submit button handler that passes the click straight to the activity's onSubmitAction.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 交卷按钮点击监听器
 */
final class NewExSubmitClickListener implements View.OnClickListener {
	final NQ04_NewExActivity activity;

	NewExSubmitClickListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSubmitAction();
	}
}
