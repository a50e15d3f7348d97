package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.activity.O09_PersonalCenterActivity;
import com.example.examda.data.UserManager;

/**
 * The password status is read before the login check. For a logged-in user, statuses 1 and 3 go
 * to set a password with that status; others open the personal centre, whose result comes back under request
 * code 1542.
 */
class LoginCheckClickListener implements android.view.View.OnClickListener {
    final NR17_PayCallBackActivity activity;

    @Override
    public void onClick(View view) {
        int i = UserManager.getInstance(activity.context).getPasswordStatus();
        if (!activity.appState.isGuest(activity.context))
            if (UserManager.getInstance(activity.context).getPasswordStatus() == 1
                    || UserManager.getInstance(activity.context).getPasswordStatus() == 3) {
                activity.goSetPassword(i);
            } else {
                Intent intent = new Intent(activity.context, O09_PersonalCenterActivity.class);
                activity.startActivityForResult(intent, 1542);
            }
    }

    LoginCheckClickListener(NR17_PayCallBackActivity payCallBackActivity) {
        activity = payCallBackActivity;
    }
}
