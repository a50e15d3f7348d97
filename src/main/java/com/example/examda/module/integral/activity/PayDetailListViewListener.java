/*
 * Drives paging for a record screen: both gestures set currentPage first and then send the shared
 * callback with an event code, so the callback can read which page to fetch.
 */
package com.example.examda.module.integral.activity;

import com.bravoza.library.view.XListView.XListView;

/**
 * Pull to refresh (event 2, from page 1) and load more (event 3, the next page).
 */
class PayDetailListViewListener implements XListView.IXListViewListener {
    final IntegralRecordsActivity activity;

    PayDetailListViewListener(IntegralRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so the callback asks for page 1.
        activity.currentPage = 1;
        activity.eventRegistry.request(2, activity.callback);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the callback fetches the next page.
        activity.currentPage++;
        activity.eventRegistry.request(3, activity.callback);
    }
}
