/*
 * Handles the request made when the user skips binding on the complete-info screen. It calls
 * bindAccount with an empty account and password and shows the activity's loading dialog while it
 * runs. On success it hands off to LoginNavigator to finish the login. A failure shows the
 * server's message in a confirm dialog and leaves the user on the screen.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.module.own.utils.LoginNavigator;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class CompleteInfoCallback extends NetworkCallback {

    final NO03_CompleteInfoActivity activity;

    CompleteInfoCallback(NO03_CompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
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
        ConfirmDialog.show(activity.context, R.string.dialog_tips, (String) msg.obj, R.string.btn_confirm,
                null);
    }

    @Override
    public void onSuccess(Message msg) {
        // Passes true here, while LoginCallback passes false for a plain login.
        LoginNavigator.finishLogin(activity.context, true);
    }

    @Override
    public Message doRequest() {
        CaptchaLoader loader = new CaptchaLoader();
        // Both credentials are sent as empty strings rather than read from any field.
        return loader.bindAccount(activity.context, "", "");
    }
}
