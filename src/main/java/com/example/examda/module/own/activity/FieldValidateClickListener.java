/*
 * Click handler for registration step one. It trims the phone input and checks it with
 * NetworkChecker.isPhoneNumber. A bad number shows the field's hint as a toast; a good one starts
 * request type 1 on the activity's eventRegistry with its shared requestCallback.
 */
package com.example.examda.module.own.activity;

import android.view.View;

import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.check.NetworkChecker;

class FieldValidateClickListener implements View.OnClickListener {
   
   
   final O02_UserRegisterActivity activity;
   
   
   FieldValidateClickListener(O02_UserRegisterActivity activity) {
      this.activity = activity;
   }
   
   
   @Override
   public void onClick(View v) {
      // Validate the input; show its hint if it is not valid.
      if (!new NetworkChecker().isPhoneNumber( activity.phoneInput.getText().toString().trim() )) {
         // The hint text serves as the error message, so the toast shows whatever hint the layout
         // gives the phone field.
         ToastUtil.showToast(activity.context, activity.phoneInput.getHint().toString());
         return;
      }
      // Make step one request.
      activity.eventRegistry.request(1, activity.requestCallback);
   }
   
}
