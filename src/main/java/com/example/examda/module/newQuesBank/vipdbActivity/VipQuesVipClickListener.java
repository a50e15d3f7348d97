/*
 * Opens the VIP purchase list (VA02_OpenVipListActivity) from the VIP question list screen each
 * time the view this listener is set on is tapped.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

/**
 * 只开VIP班: opens the purchase of VIP courses.
 */
class VipQuesVipClickListener implements View.OnClickListener {
	final VA01_VipQuesListActivity activity;

	VipQuesVipClickListener(VA01_VipQuesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, VA02_OpenVipListActivity.class));
	}
}
