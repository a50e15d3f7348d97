/*
 * Back button handler for the answer sheet screen: a click calls the activity's onBackPressed, so
 * the button follows whatever back behavior the activity defines.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 答题卡页面返回按钮点击监听器
 * 处理返回按钮的点击事件，返回上一级页面
 */
final class AnswerSheetBackClickListener implements View.OnClickListener {
	final NQ05_AnswerSheetActivity activity;

	AnswerSheetBackClickListener(NQ05_AnswerSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
