/*
 * Handles the swipe menu buttons on a course collection row. Index 0 shares the row's course
 * through WxShareHelper. Index 1 starts a delete request, and its DeleteReviewCallback removes the
 * row on success.
 */
package com.example.examda.module.review.newActivity;

import com.example.examda.module.review.entitys.CourseInfo;
import com.example.examda.wxapi.WxShareHelper;
import com.bravoza.library.view.swipemenulistview.SwipeMenu;
import com.bravoza.library.view.swipemenulistview.SwipeMenuListView;

class ReviewMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final NR08_CourseCollectionActivity activity;

    ReviewMenuItemClickListener(NR08_CourseCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The item is read before the switch, so position must be valid in the adapter's list
        // whatever the index is.
        CourseInfo item = activity.adapter.getItems().get(position);
        switch (index) {
            case 0:
                // share
                activity.shareHelper.shareType = "300";
                activity.shareHelper.shareDesc = "讲课程板块分享到各大微博，微信平台等";
                // The share passes the course name, explanation, study URL and cover picture in
                // that order.
                new WxShareHelper().share(activity.context, item.getMyClassName(), item.getExplain(), item.getStudyUrl(), item.getCoverpic());
                break;
            case 1:
                // delete
                new com.bravoza.library.methods.networking.NetworkRequest().request(1, new DeleteReviewCallback(this, item));
                break;
        }
    }
}
