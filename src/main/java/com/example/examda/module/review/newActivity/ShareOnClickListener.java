/*
 * Each click shares the share_desc text through WxShareHelper with type 1 and null for the last
 * two arguments.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.wxapi.WxShareHelper;

/**
 * 分享对话框点击回调
 */
class ShareOnClickListener implements View.OnClickListener {
    final NR01_CourseHomeActivity activity;

    ShareOnClickListener(NR01_CourseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new WxShareHelper().share(activity.context, 1,
                activity.getString(R.string.share_desc), null, null);
    }
}
