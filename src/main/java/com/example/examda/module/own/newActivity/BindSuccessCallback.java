/*
 * Second step of account binding, started from AccountBindCallback.onSuccess. It logs in with the
 * account and password just bound, shows a success toast and closes the bind activity. It reaches
 * every activity field through the parent callback and uses the same loading dialog slot, so the
 * dialog from the first step is replaced here.
 */
package com.example.examda.module.own.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CaptchaLoader;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class BindSuccessCallback extends NetworkCallback {

    /**
     * Only used to reach the bind activity; the parent's own hooks are never called.
     */
    final AccountBindCallback parent;

    BindSuccessCallback(AccountBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        parent.activity.loadingDialog = new LoadingDialog(parent.activity.context, parent.activity.getString(R.string.loading_uploading_user_data), false);
    }

    @Override
    public void onFinish() {
        if (parent.activity.loadingDialog != null)
            parent.activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(Message msg) {
        if (parent.activity.loadingDialog != null)
            parent.activity.loadingDialog.dismiss();
        ConfirmDialog.show(parent.activity.context,
                R.string.dialog_tips, (String) msg.obj,
                R.string.btn_confirm, null);
    }

    @Override
    public void onSuccess(Message msg) {
        ToastUtil.showToast(parent.activity.context,
                parent.activity.getString(R.string.message_account_set_success));
        // The activity closes only on success; on failure the user stays on the bind screen with
        // the fields as entered.
        parent.activity.finish();
    }

    @Override
    public Message doRequest() {
        CaptchaLoader loader = new CaptchaLoader();
        // Both values are trimmed, matching what AccountBindCallback saved locally.
        return loader.login(parent.activity.context,
                parent.activity.accountEdit.getText().toString().trim(),
                parent.activity.passwordEdit.getText().toString().trim());
    }
}
