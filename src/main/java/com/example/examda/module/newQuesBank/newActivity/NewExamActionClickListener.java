package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * Forwards a click to the exam screen's startExam.
 */
class NewExamActionClickListener implements View.OnClickListener {

    /**
     * Instantiates a new new exam action click listener.
     *
     * @param activity the activity
     */
    NewExamActionClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // All the logic lives in the activity, so this listener has no state of its own.
        activity.startExam();
    }

    private final NQ04_NewExActivity activity;
}
