/*
 * Opens the login screen. LearningPointHandler attaches it to the re-login dialog it shows when a
 * request fails with error code 10001.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 重新登录弹窗确定按钮点击事件
 *
 */
class LoginClickListener implements View.OnClickListener {
	final LearningPointHandler handler;
	LoginClickListener(LearningPointHandler handler){
		this.handler=handler;
	}


	@Override
	public void onClick(View v) {
		handler.activity.startActivity(new Intent(handler.activity.context, NO01_UserLoginActivity.class));
	}
}
