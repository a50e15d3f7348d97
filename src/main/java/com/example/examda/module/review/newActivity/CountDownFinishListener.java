/*
 * Copies each countdown tick into the activity's countDownSeconds and clears isLoggedOut once it
 * reaches zero; VerifyCodeClickListener reads that flag to decide whether to show the captcha row.
 */
package com.example.examda.module.review.newActivity;

import com.example.examda.module.own.utils.CountdownListener;

class CountDownFinishListener implements CountdownListener {
	
	final NR15_ShoppingCartActivity activity;

	CountDownFinishListener(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTick(int seconds) {
		activity.countDownSeconds = seconds;
		if (activity.countDownSeconds == 0) {
			activity.isLoggedOut = false;
		}
	}
}
