/*
 * Click listener whose only action is dismissing the dialog given to its constructor.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final NQ04_NewExActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(NQ04_NewExActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
