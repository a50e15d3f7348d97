/*
 * Receives the result of Weibo authorization for the login screen. On completion it parses the
 * returned bundle into a token and stores the token, the user id and the tag "sina" on the
 * activity. It then issues request type 4 so LoginCallback runs the third-party login. Errors show
 * their message, and a cancel shows a toast.
 */
package com.example.examda.module.own.newActivity;

import android.os.Bundle;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class SinaAuthListener implements WeiboAuthListener {

    final NO01_UserLoginActivity activity;

    SinaAuthListener(NO01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtil.showToast(activity.context, e.getMessage());
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken
                .parseAccessToken(values);
        activity.accessToken = accessToken.getToken();
        activity.userId = accessToken.getUid();
        activity.authCode = "sina";
        // Same request type and shared login callback as the QQ path, so both providers follow one
        // login chain.
        activity.eventRegistry.request(4,
                activity.loginCallback);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(activity.context, R.string.m1_message_cancel);
    }
}
