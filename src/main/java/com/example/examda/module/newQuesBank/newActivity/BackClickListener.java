/*
 * Back-button handler: a battle sets exit mode 1 and calls exitExam, while any other exam flags
 * appState for refresh and finishes the activity.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    BackClickListener(NQ09_NewExamActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { if (activity.isBattle) { activity.exitMode = 1; activity.exitExam(); } else { activity.appState.needRefresh = true; activity.finish(); } }
}
