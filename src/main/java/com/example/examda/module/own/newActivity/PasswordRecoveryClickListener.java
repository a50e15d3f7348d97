/*
 * Maps the recovery fragment's three buttons to its methods: the captcha image reloads the captcha
 * and empties the code field, the send button asks for a code, and the submit button submits the
 * form.
 */
package com.example.examda.module.own.newActivity;

import android.view.View;

import com.example.examda.R;

class PasswordRecoveryClickListener implements View.OnClickListener {

    final PasswordRecoveryFragment fragment;

    PasswordRecoveryClickListener(PasswordRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_captcha:
                fragment.clearInput();
                break;
            case R.id.btn_send_code:
                fragment.requestCode();
                break;
            case R.id.btn_submit_change:
                fragment.submitReset();
                break;
        }
    }
}
