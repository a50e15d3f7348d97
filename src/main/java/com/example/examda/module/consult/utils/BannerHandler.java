/*
 * Drives the banner's auto-scroll. Every message it handles moves the pager forward one page,
 * unless a drag is in progress, and schedules message 1 again 5000 ms later. This happens only
 * while the pager exists and there are at least 2 items. Once either condition fails, nothing new
 * is scheduled and the loop stops.
 */
package com.example.examda.module.consult.utils;

import android.os.Handler;
import android.os.Message;

/**
 * BannerCarousel 的自动滚动: every 5 s it moves the pager one page forward and schedules itself
 * again, while there are at least 2 items; a drag (autoScroll false) skips one tick.
 */
class BannerHandler extends Handler {
	final BannerCarousel banner;

	BannerHandler(BannerCarousel banner) {
		this.banner = banner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// With 0 or 1 items the pager is not endless, so the loop ends here.
		if (banner.viewPager != null && banner.items.size() > 1) {
			// autoScroll is false during a drag. That tick skips the advance but still schedules
			// the next one.
			if (banner.autoScroll) {
				banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
			}
			// The next tick goes through banner.scrollHandler, so the loop continues as long as
			// that handler dispatches back into this method.
			banner.scrollHandler.sendEmptyMessageDelayed(1, 5000);
		}
		super.dispatchMessage(msg);
	}
}
