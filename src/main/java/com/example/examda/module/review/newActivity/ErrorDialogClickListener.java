/*
 * OK handler for cart error dialogs: only error code 10200 refetches the cart info, and any other
 * code does nothing here.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class ErrorDialogClickListener implements View.OnClickListener {
    final CartNetworkCallback callback;
    private final int errorCode;

    ErrorDialogClickListener(CartNetworkCallback callback,
                             int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void onClick(View arg0) {
        if (errorCode == 10200) {
            callback.activity.fetchCartInfo();
        }
    }
}
