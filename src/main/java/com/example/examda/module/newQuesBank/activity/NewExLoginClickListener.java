/*
 * Login button of NQ04_NewExActivity's login prompt. It starts the login activity on top, without
 * finishing the exercise screen.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 登录弹窗登录按钮点击监听器
 */
final class NewExLoginClickListener implements View.OnClickListener {
	final NQ04_NewExActivity activity;

	NewExLoginClickListener(NQ04_NewExActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, NO01_UserLoginActivity.class);
		activity.startActivity(intent);
	}
}
