/*
 * Handles clicks on the login activity. The arrow view shows or hides the bottom layout, and the
 * three social buttons each start their platform's login on the activity. Unknown ids are ignored.
 */
package com.example.examda.module.own.newActivity;

import android.view.View;

import com.example.examda.R;

/**
 * 登录页点击事件监听器
 */
class LoginClickListener implements View.OnClickListener {

    final NO01_UserLoginActivity activity;

    LoginClickListener(NO01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutArrow:
                // Any visibility other than GONE, including INVISIBLE, counts as shown and is
                // switched to GONE.
                if (activity.bottomLayout.getVisibility() == View.GONE) {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.wxLogin:
                activity.startWeChatLogin();
                break;
            case R.id.sinaLogin:
                activity.startWeiboLogin();
                break;
            case R.id.qqLogin:
                activity.startQqLogin();
                break;
            default:
                break;
        }
    }
}
