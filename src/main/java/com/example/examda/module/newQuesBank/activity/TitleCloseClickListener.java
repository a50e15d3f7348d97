/*
 * Click handler for the practice screen's title-bar button; it only calls showSettingsPopup on
 * NQ04_NewExActivity and keeps no state of its own.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

/**
 * 标题栏的设置按钮: opens the settings popup, which drops over the title bar and closes from the
 * same button.
 */
class TitleCloseClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;

    TitleCloseClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSettingsPopup();
    }
}
