package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * Exit choice of the answer sheet guest dialog; it closes the answer sheet without submitting.
 */
class AnswerSheetFinishClickListener implements View.OnClickListener {

    /**
     * Instantiates a new answer sheet finish click listener.
     *
     * @param outer the answer sheet click listener
     */
    AnswerSheetFinishClickListener(AnswerSheetClickListener outer) {

        this.outer = outer;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        outer.activity.finish();
    }

    final AnswerSheetClickListener outer;

}
