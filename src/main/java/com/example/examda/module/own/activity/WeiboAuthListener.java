package com.example.examda.module.own.activity;

import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Callbacks from the Weibo SDK for an error, for success with a credentials bundle, and for
 * cancel.
 */
class WeiboAuthListener implements com.sina.weibo.sdk.a.d {
    final WeiboLoginClickListener parent;

    WeiboAuthListener(WeiboLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(WeiboException e) {
        ToastUtil.showToast(parent.activity.context, e.getMessage());
    }

    @Override
    public void a(Bundle bundle) {
        // Stores the token and uid from the bundle, then starts login request 4 under the name
        // "sina".
        com.sina.weibo.sdk.a.a_2 token = com.sina.weibo.sdk.a.a_2.a(bundle);
        parent.activity.thirdPartyToken = token.b();
        parent.activity.thirdPartyUid = token.c();
        parent.activity.thirdPartyName = "sina";
        parent.activity.requestManager.startRequest(4, parent.activity.loginCallback);
    }

    @Override
    public void a() {
        ToastUtil.showToast(parent.activity.context, R.string.cancel_operation);
    }
}
