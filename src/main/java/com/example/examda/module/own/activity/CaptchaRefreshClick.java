/*
 * Each tap sends request type 1 through the activity's eventRegistry to the activity's
 * requestCallback, without checking any input here first.
 */
package com.example.examda.module.own.activity;

import android.view.View;

/**
 * The step-one next button (get_reset_code): checks the phone with the captcha, request type 1.
 */
class CaptchaRefreshClick implements View.OnClickListener {

    final O03_RetrievePasswordActivity activity;

    CaptchaRefreshClick(O03_RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.eventRegistry.request(1, activity.requestCallback);
    }
}
