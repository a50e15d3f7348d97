/*
 * Pager adapter whose pages are the container views of the activity's tabs list, so both the page
 * count and the page content come from that shared list.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class TabPagerAdapter extends PagerAdapter {

    final VA03_TabSubjectListActivity activity;

    TabPagerAdapter(VA03_TabSubjectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tabs.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A page matches its key object only by identity, because instantiateItem returns the
		// container view itself as the key.
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/**
	 * Removes by position, so the tabs list must still hold the same entry at that index as when
	 * the page was added.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.tabs.get(position).getContainer());
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.tabs.get(position).getContainer());
		return activity.tabs.get(position).getContainer();
	}

}
