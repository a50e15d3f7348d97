package com.example.examda.module.consult.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * Popup action that opens DialogActivity for a result when a user is logged in, and otherwise
 * opens the login page.
 */
class PopupLoginCheckClickListener implements View.OnClickListener {
                final C06_MoreComments comments;
                private final PopupWindow popupWindow;

		PopupLoginCheckClickListener(C06_MoreComments comments,
				PopupWindow popupWindow) {
			this.comments = comments;
			this.popupWindow = popupWindow;
		}

		@Override
		public void onClick(View v) {
			// The popup is dismissed first so it does not stay above the activity being started.
			popupWindow.dismiss();
			if (!comments.appState.isGuest(comments.context)) {
				comments.startActivityForResult(
						new Intent(comments.context,
								DialogActivity.class), 0);
			} else { // 跳到登录页面进行登录
				comments.startActivity(new Intent(
						comments.context,
						NO01_UserLoginActivity.class));
			}
		}
	}
