/*
 * Resets the filter tab when the popup closes by calling updateFilterTab with the popup's mode.
 * Any mode other than 0 or 1 does nothing.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    PopupDismissListener(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity, int i) {
        activity = nq02_chapterexerciseactivity;
        mode = i;
    }

    public void onDismiss() {
        if(mode == 0)
            activity.updateFilterTab(0);
        else
        if(mode == 1)
            activity.updateFilterTab(1);
    }

    private final int mode;
    final NQ02_ChapterExerciseActivity activity;
}
