/*
 * Asks the activity's eventRegistry for request type 2 and hands over the activity's shared
 * requestCallback, which receives the outcome.
 */
package com.example.examda.module.own.activity;

import android.view.View;

/**
 * The get-code button (get_reset_verify_code): sends the SMS code, request type 2.
 */
class ResetNextClick implements View.OnClickListener {

    final O03_RetrievePasswordActivity activity;

    ResetNextClick(O03_RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.eventRegistry.request(2, activity.requestCallback);
    }
}
