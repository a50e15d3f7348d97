/*
 * Click handler for the exam's title-bar settings button; it only asks the exam activity to show
 * its settings popup.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 设置 button of the exam's title bar: opens the settings popup.
 */
class SettingClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;

    SettingClickListener(NQ09_NewExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSettingsPopup();
    }
}
