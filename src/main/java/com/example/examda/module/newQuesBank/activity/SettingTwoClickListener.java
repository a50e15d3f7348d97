/*
 * Click handler for the exam's clock; like the settings button, it only opens the exam activity's
 * settings popup and changes no other state.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * The exam's clock: a tap opens the settings popup too (it shows the time left at its top).
 */
class SettingTwoClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    SettingTwoClickListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSettingsPopup();
    }
}
