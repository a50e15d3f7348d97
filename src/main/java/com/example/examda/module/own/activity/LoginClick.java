/*
 * Sends request type 1 to the activity's loginCallback, which reads both inputs itself.
 */
package com.example.examda.module.own.activity;

import android.view.View;

/**
 * The login button: logs in with the account and password (request type 1) once both are filled
 * in.
 */
class LoginClick implements View.OnClickListener {

    final O01_UserLoginActivity activity;

    LoginClick(O01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The lengths are not trimmed, so an input holding only spaces passes this check; an empty
        // input just returns with no message.
        if (activity.usernameInput.length() < 1 || activity.passwordInput.length() < 1)
            return;
        activity.eventRegistry.request(1, activity.loginCallback);
    }
}
