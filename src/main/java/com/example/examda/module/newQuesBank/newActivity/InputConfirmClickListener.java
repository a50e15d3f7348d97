/*
 * Confirms a typed answer from an input dialog. It copies the field's text into the target view,
 * saves and submits it under the key and position unless the activity is read-only, then closes
 * the dialog.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class InputConfirmClickListener implements View.OnClickListener {
	private final String key;
	private final TextView targetView;
	private final EditText inputField;
	private final Dialog dialog;
	private final int position;
	final NQ09_NewExamActivity activity;

	InputConfirmClickListener(NQ09_NewExamActivity activity,
			EditText inputField, TextView targetView, String key,
			int position, Dialog dialog) {
		this.activity = activity;
		this.inputField = inputField;
		this.targetView = targetView;
		this.key = key;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// With no input field nothing happens, and the dialog stays open.
		if(this.inputField != null) {
			String answer = this.inputField.getText() != null?this.inputField.getText().toString():null;
			// A null text leaves the target view unchanged but is still passed to saveAnswer and
			// submitAnswer.
			if(answer != null) {
				this.targetView.setText(answer);
			}
			if(!this.activity.readOnly) {
				this.activity.saveAnswer(this.key, answer, this.position);
				this.activity.submitAnswer(answer, this.key);
			}
			this.dialog.dismiss();
		}
	}
}
