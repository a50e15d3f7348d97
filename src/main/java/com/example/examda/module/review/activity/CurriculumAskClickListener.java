/*
 * Sends a signed-in user to the input dialog with editMode 0, or sends a guest to the login screen
 * and stops there.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.consult.activity.DialogActivity;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 提问: the input dialog; its text is asked as a question (editMode 0, request 4). A guest logs in
 * first.
 */
class CurriculumAskClickListener implements View.OnClickListener {

    final R08_CurriculumAnsweringActivity activity;

    CurriculumAskClickListener(R08_CurriculumAnsweringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.appState.isGuest(activity.context)) {
            activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
            // The return keeps a guest from also reaching the dialog. editMode stays as it was.
            return;
        }
        // Set before the dialog opens. The search listener also uses request code 1, so editMode
        // is the only thing that tells the two results apart.
        activity.editMode = 0;
        activity.startActivityForResult(new Intent(activity.context, DialogActivity.class), 1);
    }
}
