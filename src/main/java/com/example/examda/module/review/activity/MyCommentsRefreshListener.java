/*
 * Pull-to-refresh reloads all comments as request 3. Load-more fetches nothing.
 */
package com.example.examda.module.review.activity;

import com.bravoza.library.view.XListView.XListView;

/**
 * 下拉刷新 (request 3); the list has no more pages to load.
 */
class MyCommentsRefreshListener implements XListView.IXListViewListener {

    final R17_MyCommentsActivity activity;

    MyCommentsRefreshListener(R17_MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.eventRegistry.request(3, activity.requestCallback);
    }

    @Override
    public void onLoadMore() {
        // onLoad() only stops the load-more footer so it does not spin forever, since the whole
        // list arrives at once.
        activity.listView.onLoad();
    }
}
