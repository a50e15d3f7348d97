/*
 * Opens the screen for a tapped FragmentBanner page, reading the item and banner from the
 * BannerPageFragment at click time. Because of this, a fragment whose fields were filled in
 * onCreateView after re-creation works too. A jump type of 1 goes through AppConfig.open in any
 * mode. In mode 0, news type 1 opens C18_Special with the id, and news type 2 opens
 * O04_PublicWebActivity with title, url and type 3. Anything else opens C20_NewsDetails with id,
 * title, summary and picture path.
 */
package com.example.examda.module.consult.utils;

import android.content.Intent;
import android.view.View;

import com.example.examda.config.AppConfig;
import com.example.examda.module.consult.activity.C18_Special;
import com.example.examda.module.consult.activity.C20_NewsDetails;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

class BannerPageClickListener implements View.OnClickListener{
		final BannerPageFragment fragment;
		BannerPageClickListener(BannerPageFragment fragment)
		{
			this.fragment = fragment;
		}
		@Override
		public void onClick(View view) {
			if (fragment.item.getJumpType() == 1) {
				AppConfig.getInstance().open(fragment.banner.activity,
						fragment.item.getJumpTarget(), fragment.item.getJumpParam());
			} else if (fragment.item
					.getNewsType() == 1 && fragment.banner.mode == 0) {
				// 增加专题 跳转相应的界面
				Intent intent = new Intent();
				intent.setClass(fragment.banner.activity,
						C18_Special.class);
				intent.putExtra("id", fragment.item.getId());
				fragment.banner.activity.startActivity(intent);
			} else if (fragment.item
					.getNewsType() == 2 && fragment.banner.mode == 0) {
				Intent intent = new Intent();
				intent.setClass(fragment.banner.activity,
						O04_PublicWebActivity.class);
				intent.putExtra("title", fragment.item.getTitle());
				intent.putExtra("url",
						fragment.item.getUrl());
				intent.putExtra("type", 3);
				fragment.banner.activity.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(fragment.banner.activity,
						C20_NewsDetails.class);
				intent.putExtra("id", fragment.item.getId());
				intent.putExtra("title", fragment.item.getTitle());
				intent.putExtra("summary",
						fragment.item.getSummary());
				intent.putExtra("picPath", fragment.item.getPicPath());
				fragment.banner.activity.startActivity(intent);
			}

		}
	}
