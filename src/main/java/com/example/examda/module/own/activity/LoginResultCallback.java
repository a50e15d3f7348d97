/*
 * Runs the login requests of O01_UserLoginActivity and chains them; the request type held in the
 * activity's eventRegistry decides both what doRequest calls and how each result is handled. A
 * successful login of type 1, 3 or 4 issues type 2 through the activity's loginCallback. The
 * categories result then ends in LoginNavigator.finishLogin, whether it succeeds or fails. One
 * loading dialog covers the whole chain: it is made in the login's onStart and dismissed after the
 * categories request or when a login fails.
 */
package com.example.examda.module.own.activity;

import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.api.ExamRequest;
import com.example.examda.application.CrashApplication;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.newActivity.NO03_CompleteInfoActivity;
import com.example.examda.module.own.utils.LoginNavigator;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Login of the old login screen, by the request type: 1 account and password, 3 WeChat, 4 a
 * third-party token ("qq"/"sina"); a login that worked is followed by 2, the categories, and then
 * the login is finished. A first third-party login goes on to complete the profile.
 */
class LoginResultCallback extends NetworkCallback {

    final O01_UserLoginActivity activity;

    LoginResultCallback(O01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The dialog of the login stays up through the categories request.
        if (activity.eventRegistry.getRequestType() != 2)
            activity.loadingDialog = new LoadingDialog(activity.context, R.string.loading_logining, false);
    }

    @Override
    public void onFinish() {
        // A login's own finish leaves the dialog up, so it is closed only here after type 2, or in
        // onFailure when a login fails.
        if (activity.eventRegistry.getRequestType() == 2)
            activity.loadingDialog.dismiss();
    }

    @Override
    public Message doRequest() {
        Message message = null;
        switch (activity.eventRegistry.getRequestType()) {
            case 1:
                // Every login type clears the application cache before its request; the categories
                // request does not.
                CrashApplication.getInstance().getCache().clear();
                message = new CaptchaLoader().login(activity.context, activity.usernameInput.getText().toString().trim(),
                        activity.passwordInput.getText().toString().trim());
                break;
            case 2:
                message = new ExamRequest().getCategories(activity.context);
                break;
            case 3:
                CrashApplication.getInstance().getCache().clear();
                message = new CaptchaLoader().login(activity.context, activity.appState.getLoginParams(), true);
                break;
            case 4:
                CrashApplication.getInstance().getCache().clear();
                message = new CaptchaLoader().loginByThirdParty(activity.context, activity.thirdPartyToken,
                        activity.thirdPartyUid, activity.thirdPartyName, null, "", "");
                break;
        }
        // Any type other than 1 to 4 returns null.
        return message;
    }

    @Override
    public void onSuccess(Message msg) {
        if (activity.eventRegistry.getRequestType() == 2) {
            LoginNavigator.finishLogin(activity.context, false);
            return;
        }
        // Only the account-and-password login stores the account, the password and the login type;
        // the WeChat and token logins skip this.
        if (activity.eventRegistry.getRequestType() == 1) {
            // The account and its password are kept, to be filled in on the next visit.
            UserManager manager = UserManager.getInstance(activity.context);
            manager.setLastAccount(activity.usernameInput.getText().toString().trim());
            manager.saveAccount(activity.usernameInput.getText().toString().trim(),
                    activity.passwordInput.getText().toString().trim());
            manager.setLoginType("ZHANGHAO");
        }
        // Login types 1, 3 and 4 all go on to the categories request.
        activity.eventRegistry.request(2, activity.loginCallback);
    }

    @Override
    public void onFailure(Message msg) {
        // Without the categories the user is still logged in.
        if (activity.eventRegistry.getRequestType() == 2) {
            onSuccess(msg);
            return;
        }
        activity.loadingDialog.dismiss();
        // Only a failed login gets here, and it clears pendingRequestCode; a failed categories
        // request returned above.
        activity.pendingRequestCode = 0;
        // 10200: a first third-party login, whose profile is completed next.
        if (msg.arg2 == 10200) {
            activity.startActivity(new Intent(activity.context, NO03_CompleteInfoActivity.class));
            activity.finish();
            return;
        }
        // Any other failure shows msg.obj as the message of an OK dialog and leaves the user on
        // the login screen.
        ConfirmDialog.show(activity.context, R.string.tips, (String) msg.obj, R.string.btn_ok, null);
    }
}
