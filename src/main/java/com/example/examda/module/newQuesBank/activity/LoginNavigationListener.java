/*
 * Opens the user login screen from the guest dialog that ActionClickListener shows, reaching the
 * activity through the parent listener's host field.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 登录导航click listener
 */
class LoginNavigationListener implements View.OnClickListener {
    final ActionClickListener parent;

    LoginNavigationListener(ActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with the host's context and started by the host activity, not by the
        // dialog.
        Intent intent = new Intent(parent.host.context,
                NO01_UserLoginActivity.class);
        parent.host.startActivity(intent);
    }
}
