package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * Reruns the current task code with the same callback and leaves vipRedo unchanged.
 */
class RetryClickListener implements View.OnClickListener {
	final ExamRequestHandler handler;

	RetryClickListener(ExamRequestHandler handler) {
		this.handler = handler;
	}

	public void onClick(View paramView) {
		this.handler.activity.eventRegistry.request(this.handler.activity.eventRegistry
				.getRequestType(), this.handler.activity.networkCallback);
	}
}
