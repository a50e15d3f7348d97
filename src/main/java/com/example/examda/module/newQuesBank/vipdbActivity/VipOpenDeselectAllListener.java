/*
 * Clears every chosen product through the adapter, which also sets the total back to 0 and
 * refreshes the summary. selectedGroup is left as it was.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 开VIP班: 全不选. */
class VipOpenDeselectAllListener implements View.OnClickListener {
	final VA02_OpenVipListActivity activity;

	VipOpenDeselectAllListener(VA02_OpenVipListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.selectAll(false);
	}
}
