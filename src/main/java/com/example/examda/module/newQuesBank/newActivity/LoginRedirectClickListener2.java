/*
 * Login-prompt button from ExamSubmitClickListener that starts O01_UserLoginActivity from the exam
 * activity, without submitting or closing the exam itself.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.activity.O01_UserLoginActivity;

class LoginRedirectClickListener2 implements View.OnClickListener {
    final ExamSubmitClickListener listener;
    LoginRedirectClickListener2(ExamSubmitClickListener listener) { this.listener = listener; }
    @Override public void onClick(View v) { listener.activity.startActivity(new Intent(listener.activity.context, O01_UserLoginActivity.class)); }
}
