/*
 * After a failed payment, opens my orders and closes the payment screen.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;

/**
 * After a payment that did not go through: my orders, where the order waits unpaid.
 */
class ErrorConfirmListener implements View.OnClickListener {

	final R25_PaymentActivity activity;

	ErrorConfirmListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, R14_MyOrdersActivity.class));
		// finish() means Back from my orders does not return to the failed payment screen.
		activity.finish();
	}
}
