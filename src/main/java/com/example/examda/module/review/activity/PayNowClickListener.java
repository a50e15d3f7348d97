/*
 * The pay-now button delegates to a new SubmitClickListener, so it shares the pay button's path.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * 立即支付 (the pay-now row's button): pays as the pay button does.
 */
class PayNowClickListener implements View.OnClickListener {

	final R25_PaymentActivity activity;

	PayNowClickListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SubmitClickListener(activity).onClick(v);
	}
}
