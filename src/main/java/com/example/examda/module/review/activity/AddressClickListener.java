/*
 * Sets payType to 0 and has the activity redraw the choice.
 */
package com.example.examda.module.review.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 支付宝 chosen.
 */
class AddressClickListener implements View.OnTouchListener {

	final R25_PaymentActivity activity;

	AddressClickListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.payType = 0;
		activity.refreshPayType();
		// Returning true consumes every touch event, so down, move and up each repeat the
		// assignment.
		return true;
	}
}
