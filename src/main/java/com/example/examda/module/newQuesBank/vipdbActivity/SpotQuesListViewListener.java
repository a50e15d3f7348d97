/*
 * Connects XListView's pull gestures to the event registry: refresh issues request type 2 and load
 * more issues type 3, both answered through the activity's response listener.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import com.bravoza.library.view.XListView.XListView;

class SpotQuesListViewListener implements XListView.IXListViewListener {

	final VA05_VipSpotQuesActivity activity;
	
	SpotQuesListViewListener(VA05_VipSpotQuesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.eventRegistry.request(2, this.activity.responseListener);
	}

	@Override
	public void onLoadMore() {
		this.activity.eventRegistry.request(3, this.activity.responseListener);
	}
	
}
