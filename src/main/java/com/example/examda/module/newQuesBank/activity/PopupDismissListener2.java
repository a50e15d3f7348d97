/*
 * Click handler that dismisses the PopupWindow passed in; it behaves like
 * PopupDismissClickListener but is built with an NQ04_NewExActivity.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener2 implements View.OnClickListener {

    private final PopupWindow popup;
    final NQ04_NewExActivity activity;

    PopupDismissListener2(NQ04_NewExActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
