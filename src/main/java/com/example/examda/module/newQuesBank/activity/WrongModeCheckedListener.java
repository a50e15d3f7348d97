/*
 * Toggle handler for wrong-only mode in the exam settings popup; it rebuilds the views only when
 * the value actually changes.
 */
package com.example.examda.module.newQuesBank.activity;

import android.widget.CompoundButton;

/**
 * Settings popup, 只看错题 (shown in the analysis): the analysis shows only the questions not
 * answered right, or all again.
 */
class WrongModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NQ09_NewExamActivity activity;

    WrongModeCheckedListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.wrongMode != isChecked) {
            activity.wrongMode = isChecked;
            // The position goes back to 0 because the shown list changes length when filtered, so
            // the old index could point at another question or past the end.
            activity.savedPosition = 0;
            activity.reloadViews();
        }
    }
}
