/*
 * Copies each countdown tick into PhoneBindFragment.countdownSeconds. When the count reaches 0 it
 * clears captchaRequired, so the next code request shows the image captcha.
 */
package com.example.examda.module.own.newActivity;

import com.example.examda.module.own.utils.CountdownListener;

/**
 * 验证码倒计时回调处理
 */
class CountdownCallback implements CountdownListener {

    final PhoneBindFragment fragment;

    CountdownCallback(PhoneBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(int countdownSeconds) {
        fragment.countdownSeconds = countdownSeconds;
        if (countdownSeconds == 0) {
            fragment.captchaRequired = false;
        }
    }
}
