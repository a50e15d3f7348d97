/*
 * Opens the reply dialog for a logged-in user, or the login screen for a guest. Before the dialog
 * opens, replyTargetId is set to "0", replacing any id left by an earlier text click.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class NewsCommentLoginListener implements View.OnClickListener {

	final C05_NewsComments comments;

	NewsCommentLoginListener(C05_NewsComments activity) {
		this.comments = activity;
	}

	@Override
	public void onClick(View v) {
		
		/**
		 * 根据登录状态弹出回复窗口或跳转到登录界面
		 */
		if (!comments.appState.isGuest(comments.context)) {
			comments.replyTargetId = "0";
			comments.startActivityForResult(new Intent(comments.context, DialogActivity.class), 0);
		} else {
			comments.startActivity(new Intent(comments.context, NO01_UserLoginActivity.class));
		}
	}
}
