/*
 * Click handler that runs the wrapped listener, if any, and then dismisses the static
 * OptionDialog.dialog, so the delegate runs while that dialog is still open.
 */
package com.example.examda.view.dialog;

import android.view.View;

 class ClickDismissWrapper implements View.OnClickListener{
    private final View.OnClickListener delegate;

    ClickDismissWrapper(View.OnClickListener listener) {
        delegate = listener;
    }

    @Override
    public void onClick(View v) {
        if(delegate != null) {
            delegate.onClick(v);
        }
        OptionDialog.dialog.dismiss();
    }
}
