/*
 * Receives the Weibo authorization outcome. An exception toasts its message, and a cancel toasts
 * the cancel text. A completed authorization is parsed into an access token whose token and uid
 * are stored on the login activity before login request type 4 is issued through its login
 * callback.
 */
package com.example.examda.module.own.activity;

import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
    final WeiboLoginClickListener parent;

    WeiboAuthListener(WeiboLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtil.showToast(parent.activity.context, e.getMessage());
    }

    @Override
    public void onComplete(Bundle bundle) {
        com.sina.weibo.sdk.auth.Oauth2AccessToken token = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(bundle);
        parent.activity.thirdPartyToken = token.getToken();
        parent.activity.thirdPartyUid = token.getUid();
        // Marks the source for request type 4, which the QQ path also issues.
        parent.activity.thirdPartyName = "sina";
        parent.activity.eventRegistry.request(4, parent.activity.loginCallback);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(parent.activity.context, R.string.cancel_operation);
    }
}
