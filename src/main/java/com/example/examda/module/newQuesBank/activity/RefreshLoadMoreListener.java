/*
 * Both handlers issue request type 2 with the list task listener. Refresh first resets pageNo to
 * 1, which makes MockExamTaskCallback clear the adapter, while load more advances pageNo by one.
 */
package com.example.examda.module.newQuesBank.activity;

import com.bravoza.library.view.XListView.XListView.IXListViewListener;

/**
 * 刷新和加载更多监听器
 */
class RefreshLoadMoreListener implements IXListViewListener {
	
	final NQ07_MockExamActivity activity;
	
	RefreshLoadMoreListener(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
    	activity.pageNo = 1;
    	activity.eventRegistry.request(2, activity.onGetListTaskListener);
	}

	@Override
	public void onLoadMore() {
		activity.pageNo ++;
		activity.eventRegistry.request(2, activity.onGetListTaskListener);
	}
	
}
