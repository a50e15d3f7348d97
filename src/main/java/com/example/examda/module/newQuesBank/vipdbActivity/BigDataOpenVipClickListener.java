/*
 * Opens the VIP purchase list screen when the attached view is clicked, starting it from the big
 * data detail activity this listener holds.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

/**
 * 开通会员点击事件
 * 
 */
class BigDataOpenVipClickListener implements View.OnClickListener {
	final VA09_BigDataDetailActivity activity;
	BigDataOpenVipClickListener(VA09_BigDataDetailActivity activity){
		this.activity=activity;
	}


	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.context, VA02_OpenVipListActivity.class));
	}
}
