/*
 * Connects XListView gestures to WeeklyHandler: a pull to refresh clears pageMark and issues
 * request type 2, so the first page is fetched again, while load-more issues type 3 with the
 * current mark, so the next page is appended.
 */
package com.example.examda.module.consult.activity;

import com.bravoza.library.view.XListView.XListView;

/**
 * 刷新/加载监听器
 */
class WeeklyRefreshListener implements XListView.IXListViewListener {
    final C12_Weekly weekly;

    WeeklyRefreshListener(C12_Weekly weekly) {
        this.weekly = weekly;
    }

    @Override
    public void onRefresh() { // 刷新监听
        weekly.pageMark = "";
        weekly.eventRegistry.request(2, weekly.callback);
    }

    @Override
    public void onLoadMore() { // 加载监听
        weekly.eventRegistry.request(3, weekly.callback);
    }
}
