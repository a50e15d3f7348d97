/*
 * Sends the account or password setting for NO08_SetAccountPwdActivity. On success it stores the
 * result locally and chains a user-info refresh through SetPwdSuccessCallback. The request type on
 * activity.eventRegistry chooses the call: 1 sets only the account, 2 only the password, and 3
 * both. An empty string is passed for whichever part is not being set.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.config.AppConfig;
import com.example.examda.data.UserManager;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class SetPwdRequestCallback extends NetworkCallback {

    final NO08_SetAccountPwdActivity activity;

    SetPwdRequestCallback(NO08_SetAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog = new LoadingDialog(activity.context, activity.getString(R.string.dialog_loding_text), false);
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ConfirmDialog.show(activity.context, R.string.promt_title, (String) msg.obj, R.string.knowed, null);
    }

    @Override
    public void onSuccess(Message msg) {
        // Type 1 stores the new account on the cached user. Type 2 keeps the account already in
        // the login info and saves it with the new password. Every other type does both, using the
        // typed account. Every case that saves a password also sets the "ZHANGHAO" login type.
        if (activity.eventRegistry.getRequestType() == 1) {
            AppConfig.getInstance().getUser(activity.context).setAccount(activity.firstEdit.getText().toString().trim());
        } else if (activity.eventRegistry.getRequestType() == 2) {
            UserManager manager = UserManager.getInstance(activity.context);
            String account = manager.getLoginInfo().getAccount();
            manager.setLastAccount(account);
            manager.saveAccount(account, activity.newPasswordEdit.getText().toString().trim());
            manager.setLoginType("ZHANGHAO");
        } else {
            AppConfig.getInstance().getUser(activity.context).setAccount(activity.firstEdit.getText().toString().trim());
            UserManager manager = UserManager.getInstance(activity.context);
            manager.setLastAccount(activity.firstEdit.getText().toString().trim());
            manager.saveAccount(activity.firstEdit.getText().toString().trim(), activity.newPasswordEdit.getText().toString().trim());
            manager.setLoginType("ZHANGHAO");
        }
        // A new callback is passed with type 1, so the follow-up runs SetPwdSuccessCallback's own
        // doRequest, which ignores the type.
        activity.eventRegistry.request(1, new SetPwdSuccessCallback(this));
    }

    @Override
    public Message doRequest() {
        // Types outside 1 to 3 leave this null.
        Message msg = null;
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                msg = new CaptchaLoader().setAccountPassword(activity.context, activity.firstEdit.getText().toString().trim(), "");
                break;
            case 2:
                msg = new CaptchaLoader().setAccountPassword(activity.context, "", activity.newPasswordEdit.getText().toString().trim());
                break;
            case 3:
                msg = new CaptchaLoader().setAccountPassword(activity.context, activity.firstEdit.getText().toString().trim(), activity.newPasswordEdit.getText().toString().trim());
                break;
            default:
                break;
        }
        return msg;
    }
}
