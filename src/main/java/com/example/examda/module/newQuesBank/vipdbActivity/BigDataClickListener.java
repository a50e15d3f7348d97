/*
 * Opens VA09_BigDataDetailActivity from the VIP question list.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

/**
 * The VIP bank's header picture: opens the big-data forecast page, which offers VIP to a user who
 * has opened no course.
 */
class BigDataClickListener implements View.OnClickListener {
	final VA01_VipQuesListActivity activity;

	BigDataClickListener(VA01_VipQuesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The isOpenedVip extra carries the list screen's isRefreshing value as it stands at the
		// moment of the tap.
		activity.startActivity(new Intent(activity.context, VA09_BigDataDetailActivity.class)
				.putExtra("isOpenedVip", activity.isRefreshing));
	}
}
