package com.example.examda.module.own.activity;

import android.view.View;

/**
 * Closes the register activity when clicked.
 */
class FinishClickListener implements View.OnClickListener {
   
   
   final O02_UserRegisterActivity activity;
   
   
   FinishClickListener(O02_UserRegisterActivity activity) {
      this.activity = activity;
   }
   
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
   
}
