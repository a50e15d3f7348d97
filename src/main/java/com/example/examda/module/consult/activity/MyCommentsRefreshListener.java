/*
 * Turns pull gestures on the list into paged requests: refresh resets to page 1 and sends type 2,
 * load more advances the page and sends type 3, both before the callback reads the page.
 */
package com.example.examda.module.consult.activity;

import com.bravoza.library.view.XListView.XListView.IXListViewListener;

/**
 * 刷新事件侦听器
 */
class MyCommentsRefreshListener implements IXListViewListener {

	final C23_MyComments comments;

	MyCommentsRefreshListener(C23_MyComments activity) {
		this.comments = activity;
	}

	@Override
	public void onRefresh() {
		comments.page = 1;
		comments.eventRegistry.request(2, comments.statusView);
	}

	@Override
	public void onLoadMore() {
		comments.page += 1;
		comments.eventRegistry.request(3, comments.statusView);
	}
}
