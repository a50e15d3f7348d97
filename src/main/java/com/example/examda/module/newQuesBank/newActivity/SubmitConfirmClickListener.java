/*
 * Opens the submit-confirmation dialog after counting unanswered questions and pausing the timer.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

import com.example.examda.view.dialog.ConfirmDialog;

class SubmitConfirmClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    SubmitConfirmClickListener(NQ09_NewExamActivity nQ09_NewExamActivity) {
        this.activity = nQ09_NewExamActivity;
    }

    @Override
    public void onClick(View view) {
        // Counts against the filtered list when useFilteredList is set, and unanswered is
        // totalCount minus that count: 50 - 42 gives 8.
        int answeredCount = this.activity.useFilteredList ? this.activity.answerCounter.countAnswered(this.activity.context, this.activity.filteredList) : this.activity.answerCounter.countAnswered(this.activity.context, this.activity.examList);
        int i = this.activity.totalCount - answeredCount;
        this.activity.timerRunning = !this.activity.timerRunning;
        this.activity.examState = 2;
        NQ09_NewExamActivity.updateTimerState(this.activity, true);
        // Elapsed time is shown in whole minutes, so 150000 ms gives 2; the resume listener passed
        // here undoes the timer toggle.
        ConfirmDialog.show(this.activity.context, i + "", (this.activity.elapsedTime / 60000) + "", new ConfirmResumeClickListener(this));
    }
}
