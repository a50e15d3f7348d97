/*
 * Opens the email-change screen for a result. The result comes back to the bind-change activity
 * tagged with request code 7.
 */
package com.example.examda.module.own.newActivity;

import android.content.Intent;
import android.view.View;

class ModifyBindClickListener implements View.OnClickListener {

    final NO06_ChangeModifyBindActivity activity;

    ModifyBindClickListener(NO06_ChangeModifyBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, NO07_ChangeModifyEmailActivity.class);
        activity.startActivityForResult(intent, 7);
    }
}
