/*
 * Click handler for ShareDialog's third button: it calls WxShareHelper.shareDefault with the
 * activity, then dismisses the dialog. Unlike the other two share buttons it passes no shared
 * text.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.examda.wxapi.WxShareHelper;

class ShareDefaultListener implements View.OnClickListener {
    private final Activity activity;
    private final Dialog dialog;


    ShareDefaultListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
     public void onClick(View v) {
         WxShareHelper wxHelper = new WxShareHelper();
         wxHelper.shareDefault(activity);
         dialog.dismiss();
     }

}
