/*
 * Serves the result screen's three buttons with one listener, telling them apart by view id.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * VIP结果页: 全部解析 (left), 重做 (right; only for a paid course or a VIP run, else the purchase of
 * VIP courses opens) and 开通/续费VIP (the action button). Analysis and redo need a login.
 */
class ResultOptionClickListener implements View.OnClickListener {
	final VA07_QuesResultActivity activity;

	ResultOptionClickListener(VA07_QuesResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The action button is checked before the guest test, so even a guest reaches the VIP
		// purchase list.
		if (v.getId() == R.id.na05_btn_action) {
			activity.startActivity(new Intent(activity.context, VA02_OpenVipListActivity.class));
		} else if (activity.appState.isGuest(activity.context)) {
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		} else if (v.getId() == R.id.na05_tv_left_click) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isExamMode", activity.examMode)
					.putExtra("isDisplayAnalyze", true));
			activity.updateResultFlags();
			activity.finish();
		} else if (activity.vipStatus == 1 || activity.vipFlag == 1) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isExamMode", activity.examMode)
					.putExtra("isRedo", true).putExtra("isDisplayAnalyze", false));
			activity.updateResultFlags();
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity.context, VA02_OpenVipListActivity.class));
		}
	}
}
