/*
 * Click handler that shares the captured text through WxShareHelper.share, with 1 as the second
 * argument and null for the last two, then dismisses the dialog. It differs from
 * ShareTimelineListener only in that number.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.examda.wxapi.WxShareHelper;

 class ShareSessionListener implements View.OnClickListener {
    private final Activity activity;
    private final String sharedText;
    private final Dialog dialog;

    ShareSessionListener(Activity activity, String sharedText, Dialog dialog) {
        this.activity = activity;
        this.sharedText = sharedText;
        this.dialog = dialog;
    }

     @Override
     public void onClick(View v) {
         WxShareHelper wxHelper = new WxShareHelper();
         wxHelper.share(activity,
                 1,
                 sharedText,
                 null, null);
         // Dismissal comes after share returns, so the dialog stays open while share runs.
         dialog.dismiss();
     }
}
