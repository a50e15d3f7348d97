/*
 * Listener that CouponLoadCallback passes to its price-error dialog; it keeps a reference to that
 * callback and takes no action on click.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class ShoppingCartLoadErrorListener implements View.OnClickListener {
	
	final CouponLoadCallback parent;
	
	ShoppingCartLoadErrorListener(CouponLoadCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {

	}
}
