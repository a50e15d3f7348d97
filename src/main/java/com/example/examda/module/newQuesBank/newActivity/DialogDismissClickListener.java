/*
 * Dismisses the dialog passed at construction when its view is clicked, and leaves activity state
 * untouched.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final NQ09_NewExamActivity activity;

	DialogDismissClickListener(NQ09_NewExamActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
