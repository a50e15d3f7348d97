/*
 * Does nothing on tap. It fills the other button slot of the login prompt in
 * ExerciseNetworkHandler.onFailure.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {
    NoOpClickListener(ExerciseNetworkHandler exercisenetworkhandler) {
        owner = exercisenetworkhandler;
    }

    public void onClick(View view) {
    }

    final ExerciseNetworkHandler owner;
}
