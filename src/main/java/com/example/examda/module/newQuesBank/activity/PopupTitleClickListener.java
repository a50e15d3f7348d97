package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Settings popup, its title bar: closes the popup.
 */
class PopupTitleClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final PopupWindow popup;

    PopupTitleClickListener(NQ09_NewExamActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
