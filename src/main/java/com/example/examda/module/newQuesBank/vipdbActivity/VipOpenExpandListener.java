/*
 * Expands both product groups, the same loop the product request runs after loading, so any
 * collapsed group opens again.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 开VIP班: 展开全部课程. */
class VipOpenExpandListener implements View.OnClickListener {
	final VA02_OpenVipListActivity activity;

	VipOpenExpandListener(VA02_OpenVipListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			activity.listView.expandGroup(i);
		}
	}
}
