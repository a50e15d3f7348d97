/*
 * Shares the cart through WxShareHelper on click, passing 1, the rc_share_cart text and null for
 * the last two arguments.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.wxapi.WxShareHelper;

class TopBarListener implements View.OnClickListener {
	
	final NR15_ShoppingCartActivity activity;

	TopBarListener(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		WxShareHelper shareHelper = new WxShareHelper();
		shareHelper.share(activity.context, 1, activity.getString(R.string.rc_share_cart), null, null);
	}
}
