/*
 * Finishing the VIP list screen returns to whichever activity lies beneath it in the back stack.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

/**
 * 回到常规题库: closes the VIP bank, back to the question bank's home.
 */
class VipQuesBackListener implements View.OnClickListener {
	final VA01_VipQuesListActivity activity;

	VipQuesBackListener(VA01_VipQuesListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
