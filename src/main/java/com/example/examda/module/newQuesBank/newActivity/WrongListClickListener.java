/*
 * Sends the report screen's list of wrong questions back to the caller as a result and closes. The
 * action extra decides whether the answer sheet screen or the practice screen is named.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class WrongListClickListener implements View.OnClickListener {
    final NQ32_ExerReportActivity activity;

    WrongListClickListener(NQ32_ExerReportActivity nQ32_ExerReportActivity) {
        this.activity = nQ32_ExerReportActivity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when the wrong list is null or empty.
        if (this.activity.wrongList != null && this.activity.wrongList.size() > 0) {
            String stringExtra = this.activity.getIntent().getStringExtra("action");
            Intent intent = new Intent();
            intent.putExtra("isDisplayAnalyze", false);
            if (stringExtra == null || !stringExtra.equals("answersheet")) {
                intent.setClass(this.activity.context, NQ04_NewExActivity.class);
            } else {
                intent.setClass(this.activity.context, NQ05_AnswerSheetActivity.class);
            }
            intent.putExtra("isExamMode", false);
            // The cast requires the list's runtime type to implement Serializable, otherwise it
            // throws here.
            intent.putExtra("didWrongList", (Serializable) this.activity.wrongList);
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
    }
}
