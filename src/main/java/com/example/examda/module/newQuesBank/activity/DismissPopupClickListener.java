/*
 * Closes the activity's filter popup on tap. popupWindow must already be created when this fires.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class DismissPopupClickListener implements android.view.View.OnClickListener {
    DismissPopupClickListener(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity) {
        activity = nq02_chapterexerciseactivity;
    }

    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }

    final NQ02_ChapterExerciseActivity activity;
}
