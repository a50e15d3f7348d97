/*
 * Click listener whose onClick does nothing; setting it makes a view take clicks without any
 * action.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ExamNoOpClickListener implements View.OnClickListener{
    final NQ04_NewExActivity activity;

    ExamNoOpClickListener(NQ04_NewExActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //do nothing
    }
}
