/*
 * The error dialog's button starts request 1 again with a fresh OrderInfoCallback for the same
 * activity, through a new NetworkRequest.
 */
package com.example.examda.module.review.activity;

import android.view.View;

import com.bravoza.library.methods.networking.NetworkRequest;

/**
 * The error dialog's button: asks for the price lines again.
 */
class OrderInfoRetryListener implements View.OnClickListener {

	final OrderInfoCallback callback;

	OrderInfoRetryListener(OrderInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Only the old callback's activity is reused. The new callback starts with none of the old
		// one's state.
		new NetworkRequest().request(1, new OrderInfoCallback(callback.activity));
	}
}
