/*
 * CountDownTimer that drives the get_verify_code button on the registration screen. Each tick
 * shows the remaining whole seconds followed by "S" and blocks clicks. Finishing restores the
 * get_code label and re-enables the button through setClickable and setGetCodeEnabled.
 */
package com.example.examda.module.own.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.example.examda.R;

class ResendCountDownTimer extends CountDownTimer {
   
   
   final O02_UserRegisterActivity activity;
   
   
   public ResendCountDownTimer(O02_UserRegisterActivity activity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = activity;
   }
   
   
   @Override
   public void onFinish() {
      Button getCode = (Button)activity.findViewById(R.id.get_verify_code);
      getCode.setText(R.string.get_code);
      getCode.setClickable(true);
      activity.setGetCodeEnabled(true);
   }
   
   
   @Override
   public void onTick(long millisUntilFinished) {
      Button getCode = (Button)activity.findViewById(R.id.get_verify_code);
      // Integer division truncates, so 59400 ms remaining shows as "59S" and 999 ms shows as "0S".
      getCode.setText((millisUntilFinished / 1000) + "S");
      getCode.setClickable(false);
      activity.setGetCodeEnabled(false);
   }
   
}
