/*
 * Flips the activity's useBalance flag, swaps checkIcon between rp_balance_on and rp_balance_off,
 * and has the total worked out again.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.widget.ImageView;

import com.example.examda.R;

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
		checkIcon.setImageResource(activity.useBalance ? R.drawable.rp_balance_on : R.drawable.rp_balance_off);
		// refreshTotal runs after the flag has changed, so it sees the new choice.
		activity.refreshTotal();
	}
}
