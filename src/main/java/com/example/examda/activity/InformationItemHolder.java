/*
 * Holds one grid entry's title, icon and badge views together with the adapter they belong to.
 */
package com.example.examda.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one entry of the information grid, kept as the row view's tag.
 */
class InformationItemHolder {
	final InformationAdapter adapter;
	TextView titleView;
	ImageView iconView;
	ImageView badgeView;

	InformationItemHolder(InformationAdapter adapter) {
		this.adapter = adapter;
	}
}
