/*
 * Sets payType to 1 and redraws the payment choice; returning true consumes every touch event on
 * the row.
 */
package com.example.examda.module.review.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 微信支付 chosen.
 */
class CouponClickListener implements View.OnTouchListener {

	final R25_PaymentActivity activity;

	CouponClickListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.payType = 1;
		activity.refreshPayType();
		return true;
	}
}
