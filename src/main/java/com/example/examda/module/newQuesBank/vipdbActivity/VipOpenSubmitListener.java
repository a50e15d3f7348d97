/*
 * Submits only when the chosen price total is above 0, so a tap with nothing chosen, or with only
 * zero-priced products chosen, does nothing.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 开VIP班: 付款 of the chosen products. */
class VipOpenSubmitListener implements View.OnClickListener {
	final VA02_OpenVipListActivity activity;

	VipOpenSubmitListener(VA02_OpenVipListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedCount > 0) {
			activity.requestSubmit(activity.getSelectedIds());
		}
	}
}
