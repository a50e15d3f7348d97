/*
 * Opens NO08_SetAccountPwdActivity from the home screen, passing the type given at construction as
 * the "type" extra. Each instance therefore always opens the screen with the same value.
 */
package com.example.examda.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO08_SetAccountPwdActivity;

class SetPwdClickListener implements View.OnClickListener {

    private final int type;

    final E03_HomeActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, NO08_SetAccountPwdActivity.class);
        intent.putExtra("type", type);
        // Started through activity.context, which is the home activity's context field.
        activity.context.startActivity(intent);
    }

    SetPwdClickListener(E03_HomeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
}
