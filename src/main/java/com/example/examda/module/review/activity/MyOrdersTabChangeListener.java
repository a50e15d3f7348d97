/*
 * Forwards the checked button's id to activity.selectTab, which decides which order list shows.
 * The group argument is unused.
 */
package com.example.examda.module.review.activity;

import android.widget.RadioGroup;

/**
 * 我的订单: the unpaid / paid tabs, each showing its order list.
 */
class MyOrdersTabChangeListener implements RadioGroup.OnCheckedChangeListener {

	final R14_MyOrdersActivity activity;

	MyOrdersTabChangeListener(R14_MyOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.selectTab(checkedId);
	}
}
