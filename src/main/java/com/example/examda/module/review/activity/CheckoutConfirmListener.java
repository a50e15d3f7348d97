/*
 * Reaches the payment activity through OrderPayClickListener's activity field and calls
 * goToInformation; it keeps no state of its own.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * The book and e-book dialog's "buy both": goes on to the delivery information.
 */
class CheckoutConfirmListener implements View.OnClickListener {

	final OrderPayClickListener listener;

	CheckoutConfirmListener(OrderPayClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.activity.goToInformation();
	}
}
