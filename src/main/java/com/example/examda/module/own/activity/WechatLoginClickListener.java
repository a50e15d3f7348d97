/*
 * Starts WeChat login. Without the WeChat app installed it shows an informational dialog;
 * otherwise it records the pending request code and sends an authorization request through
 * WxShareHelper.
 */
package com.example.examda.module.own.activity;

import android.content.Context;
import android.view.View;

import com.example.examda.R;
import com.example.examda.util.AppInstallChecker;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.wxapi.WxShareHelper;

/**
 * WeChat ClickListener
 *
 */
class WechatLoginClickListener implements View.OnClickListener {
    final O01_UserLoginActivity activity;

    WechatLoginClickListener(O01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.context;
        if (!new AppInstallChecker().isWechatInstalled(context)) {
            ConfirmDialog.show(context, R.string.tips, activity.getString(R.string.wechat_uninstalled),
                    R.string.btn_ok, null);
        }else {
            // Set before the request is sent, so the code is already in place whenever the result
            // is handled.
            activity.pendingRequestCode = 1192993;
            new WxShareHelper().sendAuthRequest(context);
        }
    }
}
