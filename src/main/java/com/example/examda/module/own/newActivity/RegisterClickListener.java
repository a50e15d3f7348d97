/*
 * Opens the registration page in the app's web activity. It passes the title, the register URL, a
 * type of 0 and a registration flag as extras, then closes the login screen.
 */
package com.example.examda.module.own.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

class RegisterClickListener implements View.OnClickListener {

    final NO01_UserLoginActivity activity;

    RegisterClickListener(NO01_UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                O04_PublicWebActivity.class);
        intent.putExtra("title", activity.getString(R.string.m1_title_register));
        intent.putExtra("url", new ApiConfig().registerPageUrl);
        intent.putExtra("type", 0);
        intent.putExtra("isRegis", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
