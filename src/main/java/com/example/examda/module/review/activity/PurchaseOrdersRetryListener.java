/*
 * The error dialog's button reloads the cart as request 3.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * The error dialog's button: loads the cart again.
 */
class PurchaseOrdersRetryListener implements View.OnClickListener {

	final PurchaseOrdersCallback callback;

	PurchaseOrdersRetryListener(PurchaseOrdersCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Only callback.activity is used. The retry runs through the activity's own registry and
		// requestCallback, not the held callback.
		callback.activity.eventRegistry.request(3, callback.activity.requestCallback);
	}
}
