/*
 * Flips the clusters activity's expanded flag on each click, then redraws the list to match.
 */
package com.example.examda.activity;

import android.view.View;

class ExpandToggleClickListener implements View.OnClickListener {
	final E10_SelectClustersActivity activity;

	ExpandToggleClickListener(E10_SelectClustersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.expanded = !activity.expanded;
		activity.refreshList();
	}

}
