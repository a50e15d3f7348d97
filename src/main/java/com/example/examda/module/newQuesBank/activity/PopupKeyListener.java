/*
 * Closes the settings popup when the back key reaches the view this listener is attached to.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Settings popup: the back key closes it.
 */
class PopupKeyListener implements View.OnKeyListener {
    final NQ09_NewExamActivity activity;
    private final PopupWindow popup;

    PopupKeyListener(NQ09_NewExamActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true only when it closed the popup, which consumes the key. Otherwise it returns
        // false and the event takes its normal course, for example leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
