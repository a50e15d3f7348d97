/*
 * Handles the pay button: a guest is sent to the login screen, and a logged-in user goes straight
 * to the order information step unless the selection has a conflicting book.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.own.newActivity.NO01_UserLoginActivity;
import com.example.examda.view.dialog.ConfirmDialog;

class OrderPayClickListener implements View.OnClickListener {

	final R10_PurchaseOrdersActivity activity;

	OrderPayClickListener(R10_PurchaseOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.appState.isGuest(activity.context)){
			activity.startActivity(new Intent(activity.context, NO01_UserLoginActivity.class));
		}
		else{
			if(activity.hasConflictingBook())
			{
				// The conflict case shows a two-button confirmation, with null in the first
				// listener slot and a CheckoutConfirmListener built around this listener in the
				// second.
				ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, activity.getString(R.string.rc_duplicate_book),R.string.rc_buy_both, R.string.rc_cancel,null, new CheckoutConfirmListener(this));
			}
			else
			{
				activity.goToInformation();
			}
		}
	}
}
