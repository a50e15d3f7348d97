/*
 * An Android CountDownTimer that drives the get_reset_verify_code button through the activity.
 * Each tick writes the whole seconds left and keeps the button disabled, and the finish puts back
 * the get_code text and enables it again.
 */
package com.example.examda.module.own.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.example.examda.R;

/**
 * Countdown on the get-code button of the retrieve-password page: it shows the remaining seconds
 * and blocks clicks until the timer ends.
 */
class ResetCountDownTimer extends CountDownTimer {

    final O03_RetrievePasswordActivity activity;

    ResetCountDownTimer(O03_RetrievePasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The button is looked up again on every callback; no reference to it is kept.
        Button getCode = (Button) activity.findViewById(R.id.get_reset_verify_code);
        getCode.setText(R.string.get_code);
        activity.setGetCodeEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Button getCode = (Button) activity.findViewById(R.id.get_reset_verify_code);
        // Integer division truncates, so 59,400 ms left shows "59S".
        getCode.setText((millisUntilFinished / 1000) + "S");
        activity.setGetCodeEnabled(false);
    }
}
