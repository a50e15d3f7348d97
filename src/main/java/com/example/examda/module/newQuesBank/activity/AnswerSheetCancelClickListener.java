/*
 * Cancel button of the guest login prompt raised by AnswerSheetClickListener; a click finishes the
 * answer sheet activity without saving anything.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 答题卡页面取消按钮点击监听器
 */
final class AnswerSheetCancelClickListener implements View.OnClickListener {
	final AnswerSheetClickListener owner;

	AnswerSheetCancelClickListener(AnswerSheetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}
}
