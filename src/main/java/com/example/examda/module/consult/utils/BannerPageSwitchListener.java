/*
 * Watches the banner's pager. It turns auto-scroll off while a page is between positions and maps
 * each selected page to its item in the real list.
 */
package com.example.examda.module.consult.utils;

import android.support.v4.view.ViewPager;

/**
 * Pauses BannerCarousel's auto-scroll during a drag and selects the item of the page shown.
 */
class BannerPageSwitchListener extends ViewPager.SimpleOnPageChangeListener {
	final BannerCarousel banner;

	BannerPageSwitchListener(BannerCarousel banner) {
		this.banner = banner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The offset is 0 only when a page rests exactly in place, so any movement pauses
		// auto-scroll.
		banner.autoScroll = positionOffset == 0;
	}

	@Override
	public void onPageSelected(int position) {
		// This turns the endless page number into a real item: with 3 items, page 7 selects item 7
		// % 3 = 1.
		banner.selectPage(position % banner.adapter.getRealCount());
	}
}
