/*
 * Cancel handler for the first retry-or-cancel dialog that StartExamCallback shows on error 20001;
 * it finishes the activity.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.view.View;

class StartExamCloseClickListener implements View.OnClickListener {

    final StartExamCallback starter;

    StartExamCloseClickListener(final StartExamCallback starter) {
        this.starter = starter;
    }

    @Override
    public void onClick(View v) {
        starter.activity.finish();
    }

}
