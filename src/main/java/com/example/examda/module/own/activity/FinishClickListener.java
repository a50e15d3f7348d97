/*
 * Holds one Activity and finishes it on any click. The retrieve-password callback attaches it to
 * the step-four result dialog, so pressing OK closes that screen.
 */
package com.example.examda.module.own.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the register or retrieve-password activity when clicked.
 */
class FinishClickListener implements View.OnClickListener {
   
   
   final Activity activity;
   
   
   FinishClickListener(Activity activity) {
      this.activity = activity;
   }
   
   
   @Override
   public void onClick(View v) {
      activity.finish();
   }
   
}
