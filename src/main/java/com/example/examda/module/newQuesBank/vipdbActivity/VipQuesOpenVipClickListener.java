/*
 * Opens the VIP purchase list screen from the VIP question list activity when the attached view is
 * clicked.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.view.View;

/**
 * 开通会员点击事件
 * 
 *
 */
class VipQuesOpenVipClickListener implements View.OnClickListener {
	final VA01_VipQuesListActivity activity;
	VipQuesOpenVipClickListener(VA01_VipQuesListActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, VA02_OpenVipListActivity.class));
	}
}
