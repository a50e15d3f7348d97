/*
 * Button action that opens the login screen from the record dialog, using the
 * RecordClickListener's activity.
 */
package com.example.examda.module.newQuesBank.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;

/**
 * 做题记录: the "log in" button of the dialog that asks a guest to log in first.
 */
class RecordLoginListener implements View.OnClickListener {
	final RecordClickListener holder;

	RecordLoginListener(RecordClickListener parent) {
		holder = parent;
	}

	@Override
	public void onClick(View view) {
		// Only starts the login screen; nothing else is closed here.
		holder.activity.startActivity(new Intent(holder.activity.context, NO01_UserLoginActivity.class));
	}
}
