package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class AnswerSheetBackClickListener implements View.OnClickListener {

    /**
     * Instantiates a new answer sheet back click listener.
     *
     * @param activity the activity
     */
    AnswerSheetBackClickListener(NQ05_AnswerSheetActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

    final NQ05_AnswerSheetActivity activity;
}
