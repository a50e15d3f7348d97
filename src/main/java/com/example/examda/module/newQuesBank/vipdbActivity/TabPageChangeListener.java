/*
 * Keeps the tab header in step with the ViewPager. A settled page selection sets the activity's
 * page-selected flag to true and highlights the matching tab. Any scroll or scroll-state change
 * clears the flag.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final VA03_TabSubjectListActivity activity;

    TabPageChangeListener(VA03_TabSubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.setPageSelected(true);

		activity.selectTab(index);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		activity.setPageSelected(false);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		activity.setPageSelected(false);
	}

}
