/*
 * Toggles the cart's edit mode (isRefreshing) only when the list has rows, switches the button
 * text between done and edit, and rebinds the rows so getView swaps each checkbox for the expand
 * layout.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.R;

class TopRightClickListener implements View.OnClickListener {
	
	final NR15_ShoppingCartActivity activity;

	TopRightClickListener(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.adapter != null && activity.adapter.getCount() > 0) {
			activity.isRefreshing = !activity.isRefreshing;
			activity.topRightTextView.setText(activity.isRefreshing ? activity.getString(R.string.rc_done) : activity.getString(R.string.rc_edit));
			activity.adapter.notifyDataSetChanged();
		}
	}
}
