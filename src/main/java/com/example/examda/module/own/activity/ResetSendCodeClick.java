/*
 * Starts request type 3 through the activity's eventRegistry, using the same shared
 * requestCallback that the get-code button passes with type 2.
 */
package com.example.examda.module.own.activity;

import android.view.View;

/**
 * The submit button (submit_reset_password): checks the SMS code, request type 3, then sets the new password.
 */
class ResetSendCodeClick implements View.OnClickListener {

    final O03_RetrievePasswordActivity activity;

    ResetSendCodeClick(O03_RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.eventRegistry.request(3, activity.requestCallback);
    }
}
