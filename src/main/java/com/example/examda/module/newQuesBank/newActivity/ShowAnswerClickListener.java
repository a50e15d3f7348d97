/*
 * A click only calls the activity's loadNextPage; this listener shows no answer itself.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class ShowAnswerClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    ShowAnswerClickListener(NQ09_NewExamActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.loadNextPage();
    }
}
