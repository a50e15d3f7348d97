/*
 * Pull-to-refresh reloads coupons as request type 2, so YhqRequestHandler reports errors by toast
 * instead of replacing the screen; load-more does nothing.
 */
package com.example.examda.module.own.activity;

import com.bravoza.library.view.XListView.XListView;

class YhqRefreshListener implements
        XListView.IXListViewListener {
    final O24_YHQActivity activity;

    YhqRefreshListener(O24_YHQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.eventRegistry.request(2, activity.requestCallback);
    }

    @Override
    public void onLoadMore() {
    }
}
