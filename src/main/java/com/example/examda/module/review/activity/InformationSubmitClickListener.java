/*
 * The submit button sends request 1 through the activity's shared requestCallback.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * 提交收货信息.
 */
class InformationSubmitClickListener implements View.OnClickListener {

	final R11_InformationActivity activity;

	InformationSubmitClickListener(R11_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The registry runs activity.requestCallback. The submit callback does not check the type,
		// so 1 only labels this request.
		activity.eventRegistry.request(1, activity.requestCallback);
	}
}
