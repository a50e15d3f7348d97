/*
 * Shows a fixed toast inviting feedback and sharing for points, using the context reached through
 * the submit callback's activity; QuestionSubmitCallback passes it to MessageDialog.show.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.view.ToastUtil;

class FeedbackToastClickListener implements View.OnClickListener {

	final QuestionSubmitCallback activity;
	
	FeedbackToastClickListener(QuestionSubmitCallback activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ToastUtil
				.showToast(activity.activity.context,
						"反馈建议、分享好友奖积分");
	}
	
}
