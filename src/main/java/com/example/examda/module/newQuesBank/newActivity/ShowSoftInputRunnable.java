/*
 * Asks the activity's InputMethodManager to show the soft keyboard for the given field, with no
 * flags, each time it runs.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.widget.EditText;

class ShowSoftInputRunnable implements Runnable {
	private final EditText inputField;
	final NQ09_NewExamActivity activity;

	ShowSoftInputRunnable(NQ09_NewExamActivity activity, EditText inputField) {
		this.activity = activity;
		this.inputField = inputField;
	}

	@Override
	public void run() {
		this.activity.inputMethodManager.showSoftInput(this.inputField, 0);
	}
}
