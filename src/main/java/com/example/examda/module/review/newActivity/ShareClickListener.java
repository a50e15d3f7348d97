/*
 * Shares the current course through WxShareHelper, first setting share type "300" and a
 * description on the cart helper. Params elements 5, 6, 8 and 7 take the name, explanation, study
 * URL and cover positions that ReviewMenuItemClickListener uses.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.wxapi.WxShareHelper;

class ShareClickListener implements View.OnClickListener {

    final NR10_CourseDetailsActivity activity;

    ShareClickListener(NR10_CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] params = activity.parseCourseParams(activity.courseParams);
        activity.cartHelper.shareType = "300";
        activity.cartHelper.shareDesc = "讲课程板块分享到各大微博，微信平台等";
        new WxShareHelper().share(activity.context, params[5], params[6],
                params[8], params[7]);
    }
}
