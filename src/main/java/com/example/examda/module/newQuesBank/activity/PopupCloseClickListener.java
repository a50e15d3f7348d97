package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the exam screen's settings popup.
 */
class PopupCloseClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final PopupWindow popup;

    PopupCloseClickListener(NQ09_NewExamActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
