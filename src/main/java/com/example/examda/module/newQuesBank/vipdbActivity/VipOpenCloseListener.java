/*
 * Hides the clicked view's parent, so the button must sit directly inside the tip bar it closes.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/** 开VIP班: 收起提示栏. */
class VipOpenCloseListener implements View.OnClickListener {
	final VA02_OpenVipListActivity activity;

	VipOpenCloseListener(VA02_OpenVipListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((View) v.getParent()).setVisibility(View.GONE);
	}
}
