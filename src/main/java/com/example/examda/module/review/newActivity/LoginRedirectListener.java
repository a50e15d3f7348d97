/*
 * OK handler for the cart's 10001 error dialog. It starts login for a result through the
 * callback's activity, using the same 6544 request code and "isHideVoucher" extra as
 * LoginClickListener.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 跳转登录页面
 *
 */
class LoginRedirectListener implements View.OnClickListener {
    final CartNetworkCallback callback;

    LoginRedirectListener(CartNetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View arg0) {
        callback.activity.startActivityForResult(new Intent(
                        callback.activity.context,
                        NO01_UserLoginActivity.class)
                        .putExtra("isHideVoucher", true),
                6544);
    }
}
