/*
 * Drives FragmentBanner's auto-scroll while it has more than one item. Each message moves the
 * pager one page on, unless a drag has cleared autoScroll, and queues the next message 5 seconds
 * later.
 */
package com.example.examda.module.consult.utils;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final FragmentBanner banner;
	AutoScrollHandler(FragmentBanner banner)
	{
		this.banner = banner;
		
	}
	@Override
	public void dispatchMessage(Message msg) {
		if (banner.viewPager != null && banner.items.size() > 1) {

			if (banner.autoScroll) {
				banner.viewPager
						.setCurrentItem(++banner.currentIndex);
			}
			banner.scrollHandler.sendEmptyMessageDelayed(1, 5000);
		}
		super.dispatchMessage(msg);
	}
}
