/*
 * The second pay link delegates to a new SubmitClickListener, so it follows the exact payment path
 * of the pay button.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * 支付 (the second pay link by the statement): pays as the pay button does.
 */
class PayClickListener implements View.OnClickListener {

	final R25_PaymentActivity activity;

	PayClickListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new listener per tap works because it keeps nothing between clicks beyond the
		// activity.
		new SubmitClickListener(activity).onClick(v);
	}
}
