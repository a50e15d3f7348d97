/*
 * Opens the screen for a tapped BannerCarousel image, using the item fixed when the listener was
 * made. A jump type of 1 hands the item's target and parameter to AppConfig.open in any mode.
 * Otherwise, in mode 0, news type 1 opens C18_Special with the id, and news type 2 opens
 * O04_PublicWebActivity with title, url and type 3. Every other case opens C20_NewsDetails with
 * id, title, summary and picture path; this covers all non-jump items in mode 1.
 */
package com.example.examda.module.consult.utils;

import android.content.Intent;
import android.view.View;

import com.example.examda.config.AppConfig;
import com.example.examda.entitys.NewsItem;
import com.example.examda.module.consult.activity.C18_Special;
import com.example.examda.module.consult.activity.C20_NewsDetails;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

class BannerItemClickListener implements View.OnClickListener{
		final BannerCarousel banner;
		private final NewsItem item;
		BannerItemClickListener(BannerCarousel banner, NewsItem item)
		{
			this.banner = banner;
			this.item = item;
		}
		@Override
		public void onClick(View view) {
			if (item.getJumpType() == 1) {
				AppConfig.getInstance().open(banner.activity,
						item.getJumpTarget(), item.getJumpParam());
			} else if (item.getNewsType() == 1
					&& banner.mode == 0) {
				// 增加专题 跳转相应的界面
				Intent intent = new Intent();
				intent.setClass(banner.activity,
						C18_Special.class);
				intent.putExtra("id", item.getId());
				banner.activity.startActivity(intent);
			} else if (item.getNewsType() == 2
					&& banner.mode == 0) {
				Intent intent = new Intent();
				intent.setClass(banner.activity,
						O04_PublicWebActivity.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("url",
						item.getUrl());
				intent.putExtra("type", 3);
				banner.activity.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(banner.activity,
						C20_NewsDetails.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("title", item.getTitle());
				intent.putExtra("summary",
						item.getSummary());
				intent.putExtra("picPath", item.getPicPath());
				banner.activity.startActivity(intent);
			}
		}
	}
