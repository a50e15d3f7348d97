/*
 * Ties pager movement to FragmentBanner: a non-zero scroll offset clears autoScroll so the timer
 * does not advance mid-move, and a page at rest sets it again.
 */
package com.example.examda.module.consult.utils;

import android.support.v4.view.ViewPager;

class BannerPageListener extends ViewPager.SimpleOnPageChangeListener{
		final FragmentBanner banner;
		BannerPageListener(FragmentBanner banner)
		{
			this.banner = banner;
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (positionOffset != 0) {
				banner.autoScroll = false;
			} else {
				banner.autoScroll = true;
			}

		}
		@Override
		public void onPageSelected(int position) {
			banner.currentIndex = position;
			// The raw position is kept in currentIndex and reduced to an item index: with 3 items,
			// page 30001 gives 30001 % 3 = 1.
			banner.selectPage(position % banner.items.size());
		}
	}
