/*
 * Handles the retry button of the 20001 dialog that onFailure shows.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class RetryAfterNoticeListener implements View.OnClickListener {
	final ExamNetworkCallback parent;

	RetryAfterNoticeListener(ExamNetworkCallback parent) {
		this.parent = parent;
	}

	@Override
	// 记下已确认须知，再重试当前请求
	public void onClick(View view) {
		// vipRedo is set before re-sending, so types 6 and 7 pass it in the new request, and a
		// repeated 20001 then shows the single-button dialog.
		parent.activity.vipRedo = true;
		parent.activity.eventRegistry.request(parent.activity.eventRegistry.getRequestType(), parent.activity.requestListener);
	}
}
