package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * Opens the filter popup in mode 1 or mode 0 for the two tab views. Any other id is ignored.
 */
class ModeTabClickListener implements android.view.View.OnClickListener {
    ModeTabClickListener(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity) {
        activity = nq02_chapterexerciseactivity;
    }

    public void onClick(View view) {
        switch(view.getId()) {
        default:
            return;

        case 2131362797: 
            activity.showFilterPopup(activity.filterAnchor, 1);
            activity.updateFilterTab(1);
            return;

        // This case falls through to the mode 0 handling below the switch.
        case 2131362796: 
            break;
        }
        activity.showFilterPopup(activity.filterAnchor, 0);
        activity.updateFilterTab(0);
    }

    final NQ02_ChapterExerciseActivity activity;
}
