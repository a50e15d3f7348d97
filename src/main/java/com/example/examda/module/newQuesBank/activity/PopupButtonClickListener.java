package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the settings popup.
 */
class PopupButtonClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;
    private final PopupWindow popup;

    PopupButtonClickListener(NQ04_NewExActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
