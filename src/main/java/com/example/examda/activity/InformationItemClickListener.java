/*
 * Opens what one entry of the information grid points to, chosen in a fixed order. The type-9
 * entry comes first, then in-app jumps, and last a web page through O04_PublicWebActivity.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.entitys.NewsItem;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

/**
 * One entry of the information grid: the added type-9 entry (网校课程) opens the home on its course tab;
 * an entry with jump type 1 opens its in-app screen, any other its web page.
 */
class InformationItemClickListener implements View.OnClickListener {
	final InformationAdapter adapter;
	private final NewsItem item;

	InformationItemClickListener(InformationAdapter adapter, NewsItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		E12_InformationActivity activity = adapter.activity;
		// Type is tested before jump type, so a type-9 entry always goes to the home's course tab
		// whatever its jump type. "tabid" is the extra that E03_HomeActivity reads to pick its
		// start tab.
		if (item.getType() == 9) {
			activity.startActivity(new Intent(activity.context, E03_HomeActivity.class).putExtra("tabid", R.id.tab_detail));
		} else if (item.getJumpType() == 1) {
			activity.appState.open(activity, item.getJumpTarget(), item.getJumpParam());
		} else {
			Intent intent = new Intent(activity.context, O04_PublicWebActivity.class);
			intent.putExtra("title", item.getTitle());
			intent.putExtra("url", item.getUrl());
			intent.putExtra("type", 3);
			activity.startActivity(intent);
		}
	}
}
