/*
 * Builds the swipe menu for every cart row with a single delete item, so menu index 0 in the click
 * listener always means delete. The item uses the enabled-button colour, a width read from a
 * dimension resource and cut to an int, and white title text.
 */
package com.example.examda.module.review.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bravoza.library.view.swipemenulistview.SwipeMenu;
import com.bravoza.library.view.swipemenulistview.SwipeMenuCreator;
import com.bravoza.library.view.swipemenulistview.SwipeMenuItem;

import com.example.examda.R;

class PurchaseOrdersMenuCreator implements SwipeMenuCreator {

	final R10_PurchaseOrdersActivity activity;

	PurchaseOrdersMenuCreator(R10_PurchaseOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.btn_enabled_bg)));
		deleteItem.setWidth((int)activity.getResources().getDimension(R.dimen.rc_swipe_item_width));
		deleteItem.setTitle(R.string.rc_swipe_delete);
		deleteItem.setTitleSize(14);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
