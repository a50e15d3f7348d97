/*
 * Click listener that forwards every click to the activity's onSubmitAction.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    SubmitClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onSubmitAction();
    }
}
