/*
 * Pull-to-refresh and load-more for the curriculum list. Each sets the activity's shared
 * pageNumber before the request that the activity's requestCallback runs.
 */
package com.example.examda.module.review.activity;

import com.bravoza.library.view.XListView.XListView;

/**
 * 下拉刷新 (request 2, page 1) and 加载更多 (request 3, the next page).
 */
class CurriculumRefreshListener implements XListView.IXListViewListener {

    final R08_CurriculumAnsweringActivity activity;

    CurriculumRefreshListener(R08_CurriculumAnsweringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Reset before requesting so the callback fetches page 1.
        activity.pageNumber = 1;
        activity.eventRegistry.request(2, activity.requestCallback);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, e.g. 2 becomes 3, so request 3 asks for the next page.
        activity.pageNumber++;
        activity.eventRegistry.request(3, activity.requestCallback);
    }
}
