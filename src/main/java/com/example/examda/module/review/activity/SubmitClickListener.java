/*
 * Passes a tap on the pay button to the payment screen's event registry as request 2, along with
 * the screen's shared callback.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * 确认支付: pays the order by the chosen channel (request 2).
 */
class SubmitClickListener implements View.OnClickListener {

	final R25_PaymentActivity activity;

	SubmitClickListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.eventRegistry.request(2, activity.callback);
	}
}
