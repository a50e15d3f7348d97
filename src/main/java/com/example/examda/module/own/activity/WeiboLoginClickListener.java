/*
 * Starts Weibo single-sign-on login: it builds authorization info from an app key, a redirect
 * address and a scope list, creates an SsoHandler, and authorizes with WeiboAuthListener receiving
 * the result.
 */
package com.example.examda.module.own.activity;

import android.view.View;

class WeiboLoginClickListener implements View.OnClickListener {
    final O01_UserLoginActivity activity;

    WeiboLoginClickListener(O01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Records which login is in progress, so the activity routes the SDK's result back to
        // the right handler.
        activity.pendingRequestCode = 1192994;
        // 创建授权认证信息
        com.sina.weibo.sdk.auth.AuthInfo info = new com.sina.weibo.sdk.auth.AuthInfo(activity.context,
                "YOUR_WEIBO_APP_KEY",
                "http://www.portal.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Stored on the activity rather than in a local, so the handler stays reachable after this
        // method returns while authorization is in progress.
        activity.weiboSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(activity.context, info);
        activity.weiboSsoHandler.authorize(new WeiboAuthListener(this));
    }
}
