/*
 * Opens the password-retrieval screen when the login screen's forgot-password control is tapped,
 * building the intent from the login activity's context.
 */
package com.example.examda.module.own.activity;

import android.content.Intent;
import android.view.View;

/**
 * Forgot Password ClickListener
 *
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final O01_UserLoginActivity activity;

    ForgotPasswordClickListener(O01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, O03_RetrievePasswordActivity.class));
    }
}
