/*
 * Supplies the coupon pager with an endless run of card fragments built from the activity's coupon
 * list.
 */
package com.example.examda.module.review.newActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.examda.module.review.entitys.CouponInfo;

class CourseCardPagerAdapter extends FragmentPagerAdapter {

	final NR01_CourseHomeActivity activity;

	public CourseCardPagerAdapter(NR01_CourseHomeActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Wraps the page index onto the list: with 3 coupons, page 7 maps to coupon 1. An empty
		// list makes the modulo throw ArithmeticException.
		position = position % activity.coupons.size();
		return new CourseCardFragment(activity, (CouponInfo) activity.coupons.get(position));
	}

	@Override
	public int getCount() {
		// effectively endless paging; getItem wraps around the coupon list
		return Integer.MAX_VALUE;
	}
}
