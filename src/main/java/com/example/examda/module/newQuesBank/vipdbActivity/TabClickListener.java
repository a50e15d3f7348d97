/*
 * Click handler bound to one tab header by its position; it moves the ViewPager to that page and
 * then asks the activity to mark the same tab selected.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final VA03_TabSubjectListActivity activity;

    private final int position;

	TabClickListener(VA03_TabSubjectListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(position);
		activity.selectTab(position);
	}
}
