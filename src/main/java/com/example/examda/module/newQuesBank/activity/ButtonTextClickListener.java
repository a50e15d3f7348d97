/*
 * Forwards a tap on an answer button to the activity, passing the button's current label along
 * with the key, value and view stored at construction.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.Button;

class ButtonTextClickListener implements View.OnClickListener {
	private final Button button;
	private final String key;
	private final View view;
	private final String value;
	final NQ09_NewExamActivity activity;

	ButtonTextClickListener(NQ09_NewExamActivity activity, Button button, String key, String value, View view) {
		this.activity = activity;
		this.button = button;
		this.key = key;
		this.value = value;
		this.view = view;
	}

	@Override
	public void onClick(View view) {
		// Taps do nothing while activity.isLocked is true.
		if (!activity.isLocked) {
			String userAnswerText = button.getText().toString();
			// Inside onClick, key resolves to the field because the parameter is named view, so
			// the same key is passed as both the first and second arguments.
			activity.onSingleChoiceAnswered(key, this.key, userAnswerText, this.value, this.view);
		}
	}
}
