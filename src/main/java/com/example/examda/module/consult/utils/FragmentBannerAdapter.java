/*
 * Supplies FragmentBanner's pages. With more than one item it reports Integer.MAX_VALUE pages and
 * maps each to position % size, so page 40001 of 4 items shows item 1. With 0 or 1 item, the count
 * equals the size.
 */
package com.example.examda.module.consult.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

	class FragmentBannerAdapter extends FragmentPagerAdapter {
		final FragmentBanner banner;
	public    FragmentBannerAdapter(FragmentBanner banner, FragmentManager manager)
	{
		super(manager);
		this.banner = banner;
	}
		
		@Override
		public Fragment getItem(int position) {
			return new BannerPageFragment(banner,banner.items.get(position
					% banner.items.size()));
		}

		@Override
		public int getCount() {
			return banner.items.size() > 1 ? Integer.MAX_VALUE : banner.items.size();
		}
	}
