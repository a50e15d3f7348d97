/*
 * This is the second button of the login prompt that ExamSubmitClickListener shows, and it closes
 * the exam without submitting it.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class CancelSubmitClickListener implements View.OnClickListener {
    final ExamSubmitClickListener listener;
    CancelSubmitClickListener(ExamSubmitClickListener listener) { this.listener = listener; }
    @Override public void onClick(View v) { listener.activity.closeExam(); }
}
