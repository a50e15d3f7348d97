/*
 * Button listener passed to the login prompt in ExerciseNetworkHandler.onFailure. A tap opens
 * NO01_UserLoginActivity from the handler's activity.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements android.view.View.OnClickListener {
    LoginClickListener(ExerciseNetworkHandler exercisenetworkhandler) {
        owner = exercisenetworkhandler;
    }

    public void onClick(View view) {
        owner.activity.startActivity(new Intent(owner.activity.context, com.example.examda.module.own.newActivity.NO01_UserLoginActivity.class));
    }

    final ExerciseNetworkHandler owner;
}
