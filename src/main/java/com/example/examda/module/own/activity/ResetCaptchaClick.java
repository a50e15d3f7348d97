/*
 * Passes every tap on to the activity's loadCaptcha and keeps no state of its own.
 */
package com.example.examda.module.own.activity;

import android.view.View;

/**
 * The captcha image: a tap loads a new one.
 */
class ResetCaptchaClick implements View.OnClickListener {

    final O03_RetrievePasswordActivity activity;

    ResetCaptchaClick(O03_RetrievePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCaptcha();
    }
}
