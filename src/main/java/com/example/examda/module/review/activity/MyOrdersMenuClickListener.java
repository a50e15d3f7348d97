/*
 * The menu button opens the personal centre, leaving my orders open beneath it.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.activity.O09_PersonalCenterActivity;

/**
 * 我的订单 menu: opens the personal centre.
 */
class MyOrdersMenuClickListener implements View.OnClickListener {

	final R14_MyOrdersActivity activity;

	MyOrdersMenuClickListener(R14_MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// My orders is not finished, so Back from the personal centre returns here.
		activity.startActivity(new Intent(activity.context, O09_PersonalCenterActivity.class));
	}
}
