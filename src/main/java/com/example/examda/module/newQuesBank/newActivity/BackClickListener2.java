/*
 * Click handler for the exercise report screen that acts like the system back key by calling its
 * onBackPressed.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final NQ32_ExerReportActivity activity;

    BackClickListener2(NQ32_ExerReportActivity nQ32_ExerReportActivity) {
        this.activity = nQ32_ExerReportActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
