/*
 * Passes a click on the view it is attached to straight to the activity's performAction; it keeps
 * no state beyond the activity reference.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * Forwards the tap to the activity's performAction.
 */
class ExamActionClickListener3 implements View.OnClickListener{
    final NQ04_NewExActivity activity;

    ExamActionClickListener3(NQ04_NewExActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.performAction();
    }
}
