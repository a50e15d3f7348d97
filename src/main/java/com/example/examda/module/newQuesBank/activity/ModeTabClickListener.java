/*
 * Routes taps on the chapter screen's two filter tabs. The year tab opens the filter popup in mode
 * 1 and the class tab in mode 0, and each then calls updateFilterTab with the same mode.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

import com.example.examda.R;

class ModeTabClickListener implements android.view.View.OnClickListener {
    ModeTabClickListener(NQ02_ChapterExerciseActivity nq02_chapterexerciseactivity) {
        activity = nq02_chapterexerciseactivity;
    }

    public void onClick(View view) {
        switch(view.getId()) {
        // Any other view id does nothing.
        default:
            return;

        case R.id.nq02_tab_year: 
            activity.showFilterPopup(activity.filterAnchor, 1);
            activity.updateFilterTab(1);
            return;

        case R.id.nq02_tab_class: 
            // The class case breaks out to the shared mode 0 code after the switch.
            break;
        }
        activity.showFilterPopup(activity.filterAnchor, 0);
        activity.updateFilterTab(0);
    }

    final NQ02_ChapterExerciseActivity activity;
}
