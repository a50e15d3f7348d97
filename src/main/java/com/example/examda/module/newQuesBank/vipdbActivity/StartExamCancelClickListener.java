/*
 * OK handler for the dialog that StartExamCallback shows when error 20001 recurs after a retry; it
 * finishes the activity.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class StartExamCancelClickListener implements View.OnClickListener {

    final StartExamCallback starter;

    StartExamCancelClickListener(final StartExamCallback starter) {
        this.starter = starter;
    }

    @Override
    public void onClick(View v) {
        starter.activity.finish();
    }
}
