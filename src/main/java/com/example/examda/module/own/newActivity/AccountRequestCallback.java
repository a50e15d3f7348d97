/*
 * Drives a two-step login for AccountInputFragment. Request type 1 logs in with the typed account
 * and password. On success it stores the credentials and chains type 2, which loads categories
 * before handing off to LoginNavigator. The callback reads the current step from fragment.request,
 * so that must be the object that issued the request.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.api.ExamRequest;
import com.example.examda.application.CrashApplication;
import com.example.examda.data.UserManager;
import com.example.examda.module.own.utils.LoginNavigator;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class AccountRequestCallback extends NetworkCallback {

    final AccountInputFragment fragment;

    AccountRequestCallback(AccountInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // Each start creates a new dialog and replaces the field, so the chained second request
        // gets its own dialog.
        fragment.loadingDialog = new LoadingDialog(fragment.getActivity(), R.string.dialog_loding_text, false);
    }

    @Override
    public void onFinish() {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public Message doRequest() {
        Message msg;
        if (fragment.request.getRequestType() == 1) {
            // The application cache is emptied before every login attempt, including attempts that
            // later fail.
            CrashApplication.getInstance().getCache().clear();
            msg = new CaptchaLoader().login(fragment.getActivity(), fragment.accountEdit.getText().toString().trim(), fragment.passwordEdit.getText().toString().trim());
        } else if (fragment.request.getRequestType() == 2) {
            msg = new ExamRequest().getCategories(fragment.getActivity());
        } else {
            msg = null;
        }
        return msg;
    }

    @Override
    public void onSuccess(Message msg) {
        if (fragment.request.getRequestType() == 1) {
            UserManager manager = UserManager.getInstance(fragment.getActivity());
            manager.setLastAccount(fragment.accountEdit.getText().toString().trim());
            // Remembers the account for prefill and stores the pair under the "ZHANGHAO" login
            // type, which initViews later matches.
            manager.saveAccount(fragment.accountEdit.getText().toString().trim(), fragment.passwordEdit.getText().toString().trim());
            manager.setLoginType("ZHANGHAO");
            // Reuses the same request and callback with type 2, so the next doRequest and
            // onSuccess take the category branch.
            fragment.request.request(2, fragment.requestCallback);
        } else {
            LoginNavigator.finishLogin(fragment.getActivity(), false);
        }
    }

    @Override
    public void onFailure(Message msg) {
        // A failed login dismisses the dialog and shows the text in msg.obj, which must be a
        // String. A failed category load is passed to onSuccess, so the user still reaches
        // LoginNavigator.
        if (fragment.request.getRequestType() != 2) {
            fragment.loadingDialog.dismiss();
            ConfirmDialog.show(fragment.getActivity(), R.string.promt_title, (String) msg.obj, R.string.knowed, null);
        } else if (fragment.request.getRequestType() == 2) {
            onSuccess(msg);
        }
    }
}
