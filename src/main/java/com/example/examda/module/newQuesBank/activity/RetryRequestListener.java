/*
 * Handles the retry button of the 10007 dialog in onFailure, re-sending the registry's current
 * type with the same listener and leaving vipRedo unchanged.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class RetryRequestListener implements View.OnClickListener {
	final ExamNetworkCallback parent;

	RetryRequestListener(ExamNetworkCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// 重试当前请求
		parent.activity.eventRegistry.request(parent.activity.eventRegistry.getRequestType(), parent.activity.requestListener);
	}
}
