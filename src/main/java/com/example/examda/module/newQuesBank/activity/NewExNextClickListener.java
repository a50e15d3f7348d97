/*
 * Next button handler that passes the click to the activity's finishWithResult, which decides the
 * returned result.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 下一页按钮点击监听器
 */
final class NewExNextClickListener implements View.OnClickListener {
	final NQ04_NewExActivity activity;

	NewExNextClickListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
