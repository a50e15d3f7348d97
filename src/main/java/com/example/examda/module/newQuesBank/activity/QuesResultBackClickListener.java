/*
 * Back button on the result screen: it resets appState before the activity's normal back handling
 * runs.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 做题结果页面返回按钮点击监听器
 */
final class QuesResultBackClickListener implements View.OnClickListener {
	final NQ06_QuesResultActivity activity;

	QuesResultBackClickListener(NQ06_QuesResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appState.reset();
		activity.onBackPressed();
	}
}
