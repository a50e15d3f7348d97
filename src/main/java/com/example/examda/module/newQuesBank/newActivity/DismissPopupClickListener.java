/*
 * Closes the popup window given at construction whenever its view is clicked, and changes nothing
 * else on the activity.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupClickListener implements View.OnClickListener {
	private final PopupWindow popup;
	final NQ09_NewExamActivity activity;

	DismissPopupClickListener(NQ09_NewExamActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
	}
}
