/*
 * Click listener that asks the shopping cart activity to request a new captcha.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {

	final NR15_ShoppingCartActivity activity;

	VerifyClickListener(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestCaptcha();
	}
}
