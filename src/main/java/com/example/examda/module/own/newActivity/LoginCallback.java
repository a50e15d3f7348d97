/*
 * Runs every request of the login screen and chooses the work by the request type held in the
 * activity's event registry. Type 3 logs in with stored login parameters, type 4 logs in through a
 * third-party token, and type 2 loads the exam categories. A successful type 3 or 4 immediately
 * issues type 2 with the same callback, and only after that step does LoginNavigator finish the
 * login. A failure code of 10200 sends the user to the complete-info screen instead.
 */
package com.example.examda.module.own.newActivity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.api.ExamRequest;
import com.example.examda.application.CrashApplication;
import com.example.examda.module.own.utils.LoginNavigator;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class LoginCallback extends NetworkCallback {

    final NO01_UserLoginActivity activity;

    LoginCallback(NO01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // No new dialog is made for type 2, so the dialog opened by the login step stays up
        // through the category load.
        if (activity.eventRegistry.getRequestType() != 2)
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.loading_logining, false);
    }

    @Override
    public void onFinish() {
        // Dismisses only at the end of type 2, the last step of the chain.
        if (activity.eventRegistry.getRequestType() == 2)
            activity.loadingDialog.dismiss();
    }

    @Override
    public Message doRequest() {
        Message message = null;
        // Any other request type returns null.
        switch (activity.eventRegistry.getRequestType()) {
            case 2:
                ExamRequest request = new ExamRequest();
                message = request.getCategories(activity.context);
                break;
            case 3:
                // Cached data is cleared before either kind of login.
                CrashApplication.getInstance().getCache().clear();
                CaptchaLoader loader1 = new CaptchaLoader();
                message = loader1.login(activity.context, activity.appState.getLoginParams(), true);
                break;
            case 4:
                CrashApplication.getInstance().getCache().clear();
                CaptchaLoader loader2 = new CaptchaLoader();
                // The trailing null and the two empty strings are passed unchanged on every
                // third-party login.
                message = loader2.loginByThirdParty(activity.context, activity.accessToken, activity.userId,
                        activity.authCode, null, "", "");
                break;
        }
        return message;
    }

    @Override
    public void onSuccess(Message msg) {
        // Example: type 4 succeeds, so type 2 is requested; when type 2 then succeeds, this branch
        // finishes the login.
        if (activity.eventRegistry.getRequestType() != 3 && activity.eventRegistry.getRequestType() != 4) {
            LoginNavigator.finishLogin(activity.context, false);
        } else {
            activity.eventRegistry.request(2, activity.loginCallback);
        }
    }

    @Override
    public void onFailure(Message msg) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // 10200 is checked before the request type, so it applies to every type.
        if (msg.arg2 == 10200) {
            Intent intent = new Intent(activity.context, NO03_CompleteInfoActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            if (activity.eventRegistry.getRequestType() != 2) {
                activity.loadingDialog.dismiss();
                // 两次请求中发生错误
                ConfirmDialog.show(activity.context, R.string.dialog_tips, (String) msg.obj, R.string.btn_confirm,
                        null);
                // Resets the pending login type after a failed login.
                activity.pendingLoginType = 0;
            } else {
                // A failed category load is treated like a success, so the login still finishes.
                if (activity.eventRegistry.getRequestType() == 2)
                    this.onSuccess(msg);
            }
        }
    }
}
