/*
 * Starts QQ login from the login screen. If the QQ app is missing, it shows an informational
 * dialog. Otherwise it records the pending request code and hands the login to the activity's QQ
 * client, with QqLoginListener receiving the outcome.
 */
package com.example.examda.module.own.activity;

import android.content.Context;
import android.view.View;

import com.example.examda.R;
import com.example.examda.util.AppInstallChecker;
import com.example.examda.view.dialog.ConfirmDialog;

/**
 * QQ ClickListener
 *
 */
class QqLoginClickListener implements View.OnClickListener {
    final O01_UserLoginActivity activity;

    QqLoginClickListener(O01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!new AppInstallChecker().isQqInstalled(activity.context)) {
            ConfirmDialog.show(activity.context, R.string.tips, activity.getString(R.string.qq_uninstalled),
                    R.string.btn_ok, null);
        }else {
            // Set before login begins, so the code is already in place whenever the result is
            // handled.
            activity.pendingRequestCode = 1192995;
            activity.appState.getQqClient((Context) activity.context).login(activity.context, "all", new QqLoginListener(this));
        }
    }
}
