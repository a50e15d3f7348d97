/*
 * Click handler for the registration password step. It compares the trimmed password and confirm
 * inputs. A difference shows register_password_mismatch; a match starts request type 3 with the
 * activity's shared requestCallback.
 */
package com.example.examda.module.own.activity;

import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

class PasswordMatchClickListener implements View.OnClickListener {
   
   
   final O02_UserRegisterActivity activity;
   
   
   PasswordMatchClickListener(O02_UserRegisterActivity activity) {
      this.activity = activity;
   }
   
   
   @Override
   public void onClick(View v) {
      // 检查两次输入的密码是否相同
      if (!activity.passwordInput.getText().toString().trim().equals( activity.confirmPasswordInput.getText().toString().trim() )) {
         ToastUtil.showToast(activity.context, R.string.register_password_mismatch);
         return;
      }
      // 执行下一步
      activity.eventRegistry.request(3, activity.requestCallback);
   }
   
}
