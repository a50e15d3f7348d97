/*
 * Handles the three phone-login requests of PhoneBindFragment, taking the step from the request
 * type on fragment.request. Types 1 and 3 send an SMS or voice code and restart the 60-second
 * countdown. Type 2 logs in, records the phone as the last account with the "tel" login type,
 * updates the cached user, and hands off to LoginNavigator. A failure shows the server message and
 * reloads the captcha, except for one status that offers a voice code instead.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.UserInfo;
import com.example.examda.module.own.utils.LoginNavigator;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class PhoneBindRequestCallback extends NetworkCallback {

    final PhoneBindFragment fragment;

    PhoneBindRequestCallback(PhoneBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), fragment.getString(R.string.dialog_loding_text), false);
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
        // An arg2 of 10200 opens the voice-code dialog instead of the error dialog, and the
        // captcha is not reloaded in that case. Any other value shows msg.obj, which must be a
        // String, and loads a new captcha image.
        if (msg.arg2 == 10200) {
            fragment.showVoiceCodeDialog();
        } else {
            ConfirmDialog.show(fragment.getActivity(), R.string.promt_title, (String) msg.obj, R.string.knowed, null);
            fragment.refreshCaptcha();
        }
    }

    @Override
    public void onSuccess(Message msg) {
        switch (fragment.request.getRequestType()) {
            case 1:
            case 3:
                // An SMS or a voice code is on its way.
                fragment.countdownTimer.cancel();
                fragment.countdownTimer.setSeconds(60);
                fragment.countdownTimer.start();
                break;
            case 2: {
                // Saves the login state: the trimmed phone becomes the last account, and the "tel"
                // type lets AccountInputFragment prefill it. Login status 1 and source 3 are
                // stored as well.
                UserManager manager = UserManager.getInstance(fragment.getActivity());
                manager.setLastAccount(fragment.phoneEdit.getText().toString().trim());
                manager.setLoginType("tel");
                manager.setLoginStatus(1);
                manager.setLoginSource(3);
                UserInfo info = AppConfig.getInstance().getUser(fragment.getActivity());
                info.setShowVoucher(true);
                info.setMobile(fragment.phoneEdit.getText().toString().trim());
                // The voucher flag ends up as the inverse of the starting intent's isHideVoucher
                // extra. A missing extra reads as false, so the flag becomes true.
                info.setShowVoucher(!fragment.getActivity().getIntent().getBooleanExtra("isHideVoucher", false));
                LoginNavigator.finishLogin(fragment.getActivity(), false);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public Message doRequest() {
        // Request types outside 1 to 3 leave this null.
        Message msg = null;
        switch (fragment.request.getRequestType()) {
            case 1:
                msg = new CaptchaLoader().sendPhoneCode(fragment.getActivity(), fragment.phoneEdit.getText().toString().trim(), fragment.codeEdit.getText().toString().trim());
                break;
            case 2:
                msg = new CaptchaLoader().loginByPhone(fragment.getActivity(), fragment.phoneEdit.getText().toString().trim(), fragment.passwordEdit.getText().toString().trim());
                break;
            case 3:
                msg = new CaptchaLoader().requestVoiceCode(fragment.getActivity());
                break;
            default:
                break;
        }
        return msg;
    }
}
