package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

/**
 * Resets session state before leaving the result screen.
 */
class QuesResultBackClickListener implements View.OnClickListener {

    /**
     * Instantiates a new ques result back click listener.
     *
     * @param activity the activity
     */
    QuesResultBackClickListener(NQ06_QuesResultActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The reset happens before going back so the previous screen sees the cleared state.
        activity.appState.reset();
        activity.onBackPressed();
    }

    private final NQ06_QuesResultActivity activity;

}
