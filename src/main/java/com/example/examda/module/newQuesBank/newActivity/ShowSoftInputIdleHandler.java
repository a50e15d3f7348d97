/*
 * Shows the soft keyboard for the input field once the message queue goes idle. Returning false
 * removes this idle handler, so it runs only once.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.os.MessageQueue;
import android.widget.EditText;

class ShowSoftInputIdleHandler implements MessageQueue.IdleHandler {
	private final EditText inputField;
	final NQ09_NewExamActivity activity;

	ShowSoftInputIdleHandler(NQ09_NewExamActivity activity, EditText inputField) {
		this.activity = activity;
		this.inputField = inputField;
	}

	@Override
	public boolean queueIdle() {
		this.activity.inputMethodManager.showSoftInput(this.inputField, 0);
		return false;
	}
}
