/*
 * Text watcher whose only action is to call refreshStepOneButton on the registration activity
 * after every edit. The before-change and on-change callbacks do nothing.
 */
package com.example.examda.module.own.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcherD implements TextWatcher {
   
   
   final O02_UserRegisterActivity activity;
   
   
   RegisterTextWatcherD(O02_UserRegisterActivity activity) {
      this.activity = activity;
   }
   
   
   @Override
   public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      
   }
   
   
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      
   }
   
   
   @Override
   public void afterTextChanged(Editable s) {
      // Runs after the Editable already holds the new text, so the refresh reads the current input
      // and not the old one.
      activity.refreshStepOneButton();
   }
   
}
