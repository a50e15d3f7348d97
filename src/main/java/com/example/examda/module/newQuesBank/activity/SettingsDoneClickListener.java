package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Settings popup of the exam, its done button (view 2131362925): closes the popup, whose dismiss
 * listener keeps the settings.
 */
class SettingsDoneClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final PopupWindow popup;

    SettingsDoneClickListener(NQ09_NewExamActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
