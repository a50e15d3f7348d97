/*
 * Handles the reply option in the comment popup: it dismisses the popup, then opens the reply
 * dialog for a logged-in user or the login screen for a guest. Unlike the login listener it keeps
 * the replyTargetId set by the text click.
 */
package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class NewsCommentReplyListener implements View.OnClickListener {
	
	final C05_NewsComments comments;
	private final PopupWindow popupWindow;

	NewsCommentReplyListener(C05_NewsComments activity, PopupWindow popupWindow) {
		this.comments = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		
		/**
		 * 根据登录状态弹出回复窗口或跳转到登录界面
		 */
		if (!comments.appState.isGuest(comments.context)) {
			
			comments.startActivityForResult(new Intent(comments.context, DialogActivity.class), 0);
		} else {
			
			comments.startActivity(new Intent(comments.context, NO01_UserLoginActivity.class));
		}
	}
}
