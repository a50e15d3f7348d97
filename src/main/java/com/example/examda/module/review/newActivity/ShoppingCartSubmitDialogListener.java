/*
 * Listener for the duplicate-book dialog that PayClickListener shows; a click runs the activity's
 * refreshCartData.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class ShoppingCartSubmitDialogListener implements View.OnClickListener {
	
	final PayClickListener parent;

	ShoppingCartSubmitDialogListener(PayClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.activity.refreshCartData();
	}
}
