/*
 * Login button of the guest prompt raised by AnswerSheetClickListener. It starts the login screen
 * from the answer sheet's context and does not finish the sheet.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 答题卡页面登录按钮点击监听器
 */
final class AnswerSheetLoginClickListener implements View.OnClickListener {
	final AnswerSheetClickListener owner;

	AnswerSheetLoginClickListener(AnswerSheetClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent(owner.activity.context, NO01_UserLoginActivity.class);
		owner.activity.startActivity(mIntent);
	}
}
