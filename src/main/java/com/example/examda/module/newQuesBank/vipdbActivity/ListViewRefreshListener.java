/*
 * Bridges the list's pull gestures to the activity's event registry. A pull-down issues request
 * type 2 and a pull-up issues type 3; SubjectListCallback reads these codes back to refresh or to
 * load the next page.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import com.bravoza.library.view.XListView.XListView;

/**
 * 列表下拉刷新回调
 */
class ListViewRefreshListener implements XListView.IXListViewListener {
    final VA04_VipSubjectListActivity activity;

    ListViewRefreshListener(final VA04_VipSubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.eventRegistry.request(2, activity.responseListener);
    }

    @Override
    public void onLoadMore() {
        activity.eventRegistry.request(3, activity.responseListener);
    }
}
