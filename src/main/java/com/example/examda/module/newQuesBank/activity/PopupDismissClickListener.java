/*
 * Click handler that dismisses the PopupWindow given at construction, whichever view it is
 * attached to.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

    private final PopupWindow popup;
    final NQ_BaseActivity activity;

    PopupDismissClickListener(NQ_BaseActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
