/*
 * Pages the banner images. With two or more items it reports Integer.MAX_VALUE pages and maps each
 * page back to an item with a modulo. The images come from a two-row table, banner.pageViews, so
 * the same item can appear in two positions at once, each with its own view. With one item or none
 * the pager is not endless.
 */
package com.example.examda.module.consult.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * BannerCarousel 的页面: endless when there is more than one item; page p shows the image view of
 * item p % count from one of the two rows of pageViews, so neighbouring pages never share a view.
 */
class BannerPagerAdapter extends PagerAdapter {
	final BannerCarousel banner;

	BannerPagerAdapter(BannerCarousel banner) {
		this.banner = banner;
	}

	/** 真实条数. */
	int getRealCount() {
		return banner.items.size();
	}

	@Override
	public int getCount() {
		// One item is not endless, so the pager shows it once and cannot scroll.
		return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The row is the lap number mod 2 and the column is the item. With 3 items, page 4 uses
		// row 1, column 1, and page 1 uses row 0, column 1.
		ImageView view = banner.pageViews[position / getRealCount() % 2][position % getRealCount()];
		// A view can have only one parent, so a view still attached elsewhere is detached before
		// it is added again.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
