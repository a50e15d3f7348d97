/*
 * Dispatches clicks on the phone-login form to PhoneBindFragment. The send-code button first uses
 * captchaRequired to decide whether the image-captcha row is shown. It then always calls
 * sendVerificationCode, which reads that visibility to decide whether a captcha answer is needed.
 */
package com.example.examda.module.own.newActivity;

import android.view.View;

import com.example.examda.R;

class PhoneBindClickListener implements View.OnClickListener {

    final PhoneBindFragment fragment;

    PhoneBindClickListener(PhoneBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCaptcha:
                fragment.refreshCaptcha();
                break;
            case R.id.btnVerificationCode:
                // While captchaRequired is true, the captcha row is hidden. Once it is false, the
                // row is shown and a fresh image is loaded, but only on the click that makes the
                // row visible. Later clicks leave the current image in place.
                if (fragment.captchaRequired) {
                    fragment.codeLayout.setVisibility(View.GONE);
                    fragment.codeGroup.setVisibility(View.GONE);
                } else {
                    if (fragment.codeLayout.getVisibility() == View.GONE) {
                        fragment.codeLayout.setVisibility(View.VISIBLE);
                        fragment.codeGroup.setVisibility(View.VISIBLE);
                        fragment.refreshCaptcha();
                    }
                }
                fragment.sendVerificationCode();
                break;
            case R.id.btnSubmit:
                fragment.submitBind();
                break;
            case R.id.btnUserAgreement:
                fragment.openAgreement();
                break;
            default:
                break;
        }
    }
}
