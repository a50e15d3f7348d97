/*
 * Click listener that closes the Dialog it was built with; ShareDialog attaches one to its close
 * view.
 */
package com.example.examda.view.classpicker;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
