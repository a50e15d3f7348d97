/*
 * Fetches the user info again after the account or password change has already succeeded and been
 * stored. It then shows the success toast and leaves the screen, whether or not the fetch works.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

class SetPwdSuccessCallback extends NetworkCallback {

    final SetPwdRequestCallback parent;

    SetPwdSuccessCallback(SetPwdRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Message msg) {
        // On a failed fetch, the same toast is shown and the screen is left, because the change
        // itself already succeeded.
        ToastUtil.showToast(parent.activity.context, R.string.personal_information_succeed_tx);
        parent.activity.onBackPressed();
    }

    @Override
    public void onSuccess(Message msg) {
        ToastUtil.showToast(parent.activity.context, R.string.personal_information_succeed_tx);
        parent.activity.onBackPressed();
    }

    @Override
    public Message doRequest() {
        return new CaptchaLoader().fetchUserInfo(parent.activity.context);
    }
}
