package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * Forwards the tap to the activity's performAction.
 */
class ExamActionClickListener implements View.OnClickListener{
    final NQ04_NewExActivity activity;

    ExamActionClickListener(NQ04_NewExActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.performAction();
    }
}
