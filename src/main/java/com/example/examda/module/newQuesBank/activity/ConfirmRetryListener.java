package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * Retry button on the 20001 dialog. It sets vipRedo first, so a second failure shows the notice
 * dialog instead of this one.
 */
class ConfirmRetryListener implements View.OnClickListener {
	final ExamRequestHandler handler;

	ConfirmRetryListener(ExamRequestHandler handler) {
		this.handler = handler;
	}

	public void onClick(View paramView) {
		this.handler.activity.vipRedo = true;

		this.handler.activity.eventRegistry.request(this.handler.activity.eventRegistry
				.getRequestType(), this.handler.activity.networkCallback);
	}
}
