package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * Reruns the current task code with the same callback and leaves retryFlag unchanged.
 */
class RetryClickListener implements View.OnClickListener {
	final ExamRequestHandler handler;

	RetryClickListener(ExamRequestHandler handler) {
		this.handler = handler;
	}

	public void onClick(View paramView) {
		this.handler.activity.requestTask.a(this.handler.activity.requestTask
				.a(), this.handler.activity.networkCallback);
	}
}
