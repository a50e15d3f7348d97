package com.example.examda.module.newQuesBank.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.activity.O01_UserLoginActivity;

/**
 * Sends the user to the login screen from the exam screen.
 */
class LoginRedirectClickListener implements View.OnClickListener {

    /**
     * Instantiates a new login redirect click listener.
     *
     * @param activity the activity
     */
    LoginRedirectClickListener(NQ04_NewExActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Starts login on top of the exam screen without finishing it, so back returns here.
        activity.startActivity(new Intent(activity.context, O01_UserLoginActivity.class));
    }


    private final NQ04_NewExActivity activity;
}
