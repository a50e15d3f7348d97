/*
 * Connects three buttons of the email-change screen to the activity. The captcha image reloads the
 * captcha, the code button requests an email code, and the submit button sends the change. Any
 * other id does nothing.
 */
package com.example.examda.module.own.newActivity;

import android.view.View;

import com.example.examda.R;

class ModifyEmailClickListener implements View.OnClickListener {

    final NO07_ChangeModifyEmailActivity activity;

    ModifyEmailClickListener(NO07_ChangeModifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCaptcha:
                activity.loadCaptcha();
                break;
            case R.id.btnVerificationCode:
                activity.submitCode();
                break;
            case R.id.btnSubmit:
                activity.submitChange();
                break;
            default:
                break;
        }
    }
}
