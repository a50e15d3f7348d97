/*
 * Opens O23_RedBagActivity for a result with type 1, the current couponId, and an order id taken
 * from this screen's own "msg" extra.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.activity.O23_RedBagActivity;

/**
 * 选红包: the picker answers under request code 232323 (R25.onActivityResult).
 */
class CouponCutClickListener implements View.OnClickListener {

	final R25_PaymentActivity activity;

	CouponCutClickListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, O23_RedBagActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("id", activity.couponId);
		// isB is true only when couponPrice is exactly 0.0; any other price, however small, sends
		// false.
		intent.putExtra("isB", activity.couponPrice == 0.0);
		intent.putExtra("ordersId", activity.getIntent().getStringExtra("msg"));
		activity.startActivityForResult(intent, 232323);
	}
}
