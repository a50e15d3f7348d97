/*
 * Counts remainingTime down by 60 on each run and shows the new value; once it is below 60 it
 * hides the countdown view and removes its pending callbacks, so 150 becomes 90, then 30, and then
 * the view is hidden.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.R;

class RefreshRunnable implements Runnable {
	
	final NR15_ShoppingCartActivity activity;

	RefreshRunnable(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.remainingTime < 60) {
			activity.findViewById(R.id.nr15_sc_use_tv).setVisibility(View.GONE);
			activity.handler.removeCallbacks(activity.refreshRunnable);
		} else {
			activity.remainingTime -= 60;
			activity.showCountdownDigits(activity.remainingTime + "");
		}
	}		
}
