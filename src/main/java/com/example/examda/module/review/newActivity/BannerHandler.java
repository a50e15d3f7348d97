/*
 * Drives automatic paging of the course home banner. Each dispatched message advances the
 * activity's bannerPosition by one and moves the pager there, then queues message 1 again after 5
 * seconds, so the loop keeps itself going while the pager exists and there is more than one
 * coupon.
 */
package com.example.examda.module.review.newActivity;

import android.os.Handler;
import android.os.Message;

import com.example.examda.view.directionalviewpager.DirectionalViewPager;

class BannerHandler extends Handler {
    final NR01_CourseHomeActivity activity;

    BannerHandler(NR01_CourseHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // 多于一张时自动翻页，每5秒一次
        if (activity.bannerPager != null && activity.coupons.size() > 1) {
            // Until the activity sets initialized, no page turns happen, but the message is still
            // queued again below, so paging starts on the first tick after initialization.
            if (activity.initialized) {
                DirectionalViewPager directionalViewPager = activity.bannerPager;
                NR01_CourseHomeActivity courseHomeActivity = activity;
                int i = courseHomeActivity.bannerPosition + 1;
                courseHomeActivity.bannerPosition = i;
                directionalViewPager.setCurrentItem(i);
            }
            activity.bannerHandler.sendEmptyMessageDelayed(1, 5000L);
        }

        super.dispatchMessage(msg);
    }
}
