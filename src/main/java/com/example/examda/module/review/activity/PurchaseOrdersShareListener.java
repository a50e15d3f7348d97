/*
 * On each click, shares the orders screen's share text through a new WxShareHelper, with share
 * type 1 and null for the other two arguments.
 */
package com.example.examda.module.review.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.wxapi.WxShareHelper;

class PurchaseOrdersShareListener implements View.OnClickListener {

	final R10_PurchaseOrdersActivity activity;

	PurchaseOrdersShareListener(R10_PurchaseOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WxShareHelper wxShare = new WxShareHelper();
		wxShare.share(activity.context, 1, activity.getString(R.string.rc_share_orders), null, null);
	}

}
