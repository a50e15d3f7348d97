/*
 * Runs the three requests of the recovery fragment, picked by the request type on the fragment's
 * NetworkRequest. Type 1 sends a verification code, type 2 binds a mobile number and type 3 checks
 * a code. On success, type 1 restarts the resend countdown, type 2 saves the bound number and
 * closes the activity, and type 3 tells the fragment's listener. Every failure shows the server
 * message, then clears the code field and loads a new captcha image through clearInput.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.UserInfo;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class PasswordRecoveryCallback extends NetworkCallback {

    /**
     * Fields are read and written directly, so the fragment's view must exist while a request
     * runs.
     */
    final PasswordRecoveryFragment fragment;

    PasswordRecoveryCallback(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog = new LoadingDialog(
                fragment.getActivity(), fragment.getString(
                R.string.loading_uploading_user_data), false);
    }

    @Override
    public void onFinish() {
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Message msg) {
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        ConfirmDialog.show(fragment.getActivity(),
                R.string.dialog_tips,
                (String) msg.obj, R.string.btn_confirm,
                null);
        // A new captcha is loaded after any failure, so the old input cannot be resent.
        fragment.clearInput();
    }

    @Override
    public void onSuccess(Message msg) {
        switch (fragment.requestManager.getRequestType()) {
            case 1:
                // Cancelled before the restart, so a running countdown is reset to the full 60
                // seconds.
                fragment.countdownTimer.cancel();
                fragment.countdownTimer.setSeconds(60);
                fragment.countdownTimer.start();
                break;
            case 2:
                // Reads the stored user, sets the mobile from the account field and the bound
                // flag, and saves it before the activity closes.
                UserInfo userInfo = AppConfig.getInstance().getUser(
                        fragment.getActivity());
                userInfo.setMobile(fragment.accountInput.getText()
                        .toString().trim());
                userInfo.setIsBindMobile(true);
                AppConfig.getInstance().saveUser(
                        fragment.getActivity(), userInfo, false);
                ToastUtil.showToast(fragment.getActivity(),
                        (String) msg.obj);
                fragment.getActivity().finish();
                break;
            case 3:
                // The listener is optional; without one a verified code has no effect here.
                if (fragment.resultListener != null) {
                    fragment.resultListener.onVerified();
                }
                break;
        }
    }

    @Override
    public Message doRequest() {
        Message message = null;
        switch (fragment.requestManager.getRequestType()) {
            case 1:
                // Mode 1 sends the number typed in the account field. Mode 2 sends the logged-in
                // user's stored mobile, because in that mode the field shows it masked. Other
                // modes leave the message null.
                switch (fragment.mode) {
                    case 1:
                        CaptchaLoader loader1 = new CaptchaLoader();
                        message = loader1
                                .sendVerifyCode(
                                        fragment.getActivity(),
                                        fragment.accountInput
                                                .getText().toString().trim(),
                                        fragment.phoneInput
                                                .getText().toString().trim());
                        break;
                    case 2:
                        CaptchaLoader loader2 = new CaptchaLoader();
                        message = loader2
                                .sendVerifyCode(
                                        fragment.getActivity(),
                                        UserManager.getInstance(fragment.getActivity())
                                                .getLoginInfo().getMobile(),
                                        fragment.phoneInput
                                                .getText().toString().trim());
                        break;
                }
                break;
            case 2:
                CaptchaLoader loader = new CaptchaLoader();
                message = loader.bindMobile(
                        fragment.getActivity(),
                        fragment.newPasswordInput.getText().toString()
                                .trim());
                break;
            case 3:
                CaptchaLoader loader2 = new CaptchaLoader();
                message = loader2.checkVerifyCode(
                        fragment.getActivity(),
                        fragment.newPasswordInput.getText().toString()
                                .trim());
                break;
        }
        // Null when the request type matches no case.
        return message;
    }
}
