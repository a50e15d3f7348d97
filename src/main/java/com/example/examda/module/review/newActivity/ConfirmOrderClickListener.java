/*
 * Opens the bind-phone screen when status is empty and the change-bind screen otherwise, starting
 * either one for a result under request code 6550.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.module.own.newActivity.NO05_ModifyBindActivity;
import com.example.examda.module.own.newActivity.NO06_ChangeModifyBindActivity;

class ConfirmOrderClickListener implements View.OnClickListener {

	final NR15_ShoppingCartActivity activity;
	
	private final String status;
	
	ConfirmOrderClickListener(NR15_ShoppingCartActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}
	
	@Override
	public void onClick(View v) {
		
		// status must not be null, since equals is called on it.
		if (status.equals("")) {
			Intent data = new Intent(activity.context,NO05_ModifyBindActivity.class);
			activity.startActivityForResult(data, 6550);
		} else {
			Intent data = new Intent(activity.context,NO06_ChangeModifyBindActivity.class);
			activity.startActivityForResult(data, 6550);
		}
	}
}
