package com.example.examda.module.review.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * 使用余额 (points) on or off.
 */
class CheckoutClickListener implements View.OnClickListener {

	final R25_PaymentActivity activity;
	private final ImageView checkIcon;

	CheckoutClickListener(R25_PaymentActivity activity, ImageView checkIcon) {
		this.activity = activity;
		this.checkIcon = checkIcon;
	}

	@Override
	public void onClick(View v) {
		activity.useBalance = !activity.useBalance;
		checkIcon.setImageResource(activity.useBalance ? 2130838950 : 2130838951);
		activity.refreshTotal();
	}
}
