/*
 * Runs the two network steps of the email change for NO07_ChangeModifyEmailActivity, choosing the
 * step from the request type on activity.requestHelper. Type 1 sends a code to the typed address
 * together with the image-captcha answer. Type 2 submits the code the user received. When step 1
 * succeeds, the 60-second countdown restarts. When step 2 succeeds, the new address goes back to
 * the caller and the screen closes.
 */
package com.example.examda.module.own.newActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * 邮箱修改请求处理
 */
class ModifyEmailRequestCallback extends NetworkCallback {

    final NO07_ChangeModifyEmailActivity activity;

    ModifyEmailRequestCallback(NO07_ChangeModifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog = new LoadingDialog(activity.context, activity.getString(R.string.dialog_loding_text), false);
    }

    @Override
    public void onFinish() {
        // The check is needed because the dialog field stays null until onStart has run.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // msg.obj is cast to String, so a failure message must carry its text there.
        ConfirmDialog.show(activity.context, R.string.promt_title, (String) msg.obj, R.string.knowed, null);
    }

    @Override
    public void onSuccess(Message msg) {
        switch (activity.requestHelper.getRequestType()) {
            case 1:
                // The countdown is cancelled, reset to 60 seconds and started again. A resend
                // during a running count therefore starts over from 60 instead of continuing.
                activity.verifyCodeManager.cancel();
                activity.verifyCodeManager.setSeconds(60);
                activity.verifyCodeManager.start();
                break;
            case 2:
                Intent intent = new Intent();
                // The address is returned under the key "email" with RESULT_OK, trimmed of
                // surrounding spaces.
                intent.putExtra("email", activity.accountEdit.getText().toString().trim());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Message doRequest() {
        // Any type other than 1 or 2 leaves this null.
        Message msg = null;
        switch (activity.requestHelper.getRequestType()) {
            case 1:
                msg = new CaptchaLoader().sendEmailCode(activity.context, activity.accountEdit.getText().toString(), activity.captchaEdit.getText().toString().trim());
                break;
            case 2:
                msg = new CaptchaLoader().modifyEmail(activity.context, activity.codeEdit.getText().toString().trim());
                break;
            default:
                break;
        }
        return msg;
    }
}
