/*
 * Drives the account-binding request for the bind activity. doRequest sends the account and
 * password typed into the activity's fields, and the start, finish and failure hooks show and
 * dismiss the activity's shared loading dialog. On success the entered credentials are stored
 * locally, and a second request, handled by BindSuccessCallback, is issued through the activity's
 * event registry.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.data.UserManager;
import com.example.examda.entitys.UserInfo;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class AccountBindCallback extends NetworkCallback {

    /**
     * Gives access to the activity's fields, dialogs and stored state; the callback keeps no state
     * of its own.
     */
    final NO04_AccountBindActivity activity;

    AccountBindCallback(NO04_AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Replaces the activity's loading dialog reference, so onFinish and onFailure dismiss this
        // one.
        activity.loadingDialog = new LoadingDialog(activity.context, activity.getString(R.string.loading_uploading_user_data), false);
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        ConfirmDialog.show(activity.context,
                R.string.dialog_tips, (String) msg.obj,
                R.string.btn_confirm, null);
    }

    @Override
    public Message doRequest() {
        CaptchaLoader loader = new CaptchaLoader();
        // The entered values are passed as typed; no trimming or emptiness check happens here.
        return loader.bindAccount(activity.context,
                activity.accountEdit.getText().toString(),
                activity.passwordEdit.getText().toString());
    }

    @Override
    public void onSuccess(Message msg) {
        UserInfo userInfo = activity.appState.getUser(
                activity.context);
        // With no stored user nothing is saved locally, but the follow-up request below still
        // runs.
        if (userInfo != null) {
            String account = activity.accountEdit.getText().toString().trim();
            String password = activity.passwordEdit.getText().toString().trim();
            // Marks the stored user as having a password set and saves it before the account and
            // login type are recorded.
            userInfo.setIsUpdatePwd(true);
            activity.appState.saveUser(activity.context, userInfo,
                    false);
            UserManager manager = UserManager.getInstance(activity.context);
            manager.setLastAccount(account);
            manager.saveAccount(account, password);
            manager.setLoginType("ZHANGHAO");
        }
        // Request type 4 is handed to BindSuccessCallback, which logs in with the same trimmed
        // credentials and closes the screen.
        activity.eventRegistry.request(4,
                new BindSuccessCallback(this));
    }
}
