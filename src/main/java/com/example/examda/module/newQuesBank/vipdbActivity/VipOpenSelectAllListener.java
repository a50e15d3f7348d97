/*
 * Chooses every product of the current group, or of the single courses when no group has been
 * chosen, through the adapter's selectAll.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 开VIP班: 全选. */
class VipOpenSelectAllListener implements View.OnClickListener {
	final VA02_OpenVipListActivity activity;

	VipOpenSelectAllListener(VA02_OpenVipListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.selectAll(true);
	}
}
