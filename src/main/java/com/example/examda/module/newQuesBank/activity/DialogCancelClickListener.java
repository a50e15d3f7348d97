/*
 * Closes the answer input dialog; the typed text is neither read nor stored.
 */
package com.example.examda.module.newQuesBank.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the exam screen's answer input dialog without keeping the text.
 */
class DialogCancelClickListener implements View.OnClickListener {
    final NQ09_NewExamActivity activity;
    private final Dialog dialog;

    DialogCancelClickListener(NQ09_NewExamActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is touched; the activity's state stays as it was.
        dialog.dismiss();
    }
}
