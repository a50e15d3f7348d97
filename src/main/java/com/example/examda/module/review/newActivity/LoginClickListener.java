/*
 * Opens the login screen for a result with request code 6544 and "isHideVoucher" set to true, so
 * the result returns to the cart activity under 6544.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final NR15_ShoppingCartActivity activity;

    LoginClickListener(NR15_ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(
                activity.context, NO01_UserLoginActivity.class)
                .putExtra("isHideVoucher", true), 6544);
    }
}
