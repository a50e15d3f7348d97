/*
 * Text watcher that calls refreshSubmitButton on the registration activity after each edit to a
 * watched field. Its other two TextWatcher callbacks are empty.
 */
package com.example.examda.module.own.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcherE implements TextWatcher {
   
   
   final O02_UserRegisterActivity activity;
   
   
   RegisterTextWatcherE(O02_UserRegisterActivity activity) {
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
      // afterTextChanged fires once per edit, so the submit button state is re-evaluated on every
      // keystroke, paste or deletion.
      activity.refreshSubmitButton();
   }
   
}
