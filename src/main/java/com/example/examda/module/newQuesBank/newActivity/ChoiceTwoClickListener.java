/*
 * Sends choice index 2 and the three radio buttons to the activity's handleChoiceAnswer on each
 * click. The buttons are fixed at construction, so each listener instance serves one A/B/C group.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.RadioButton;

class ChoiceTwoClickListener implements View.OnClickListener {
	private final RadioButton buttonA;
	private final RadioButton buttonB;
	private final RadioButton buttonC;
	final NQ09_NewExamActivity activity;

	ChoiceTwoClickListener(NQ09_NewExamActivity activity, RadioButton buttonA,
			RadioButton buttonB, RadioButton buttonC) {
		this.activity = activity;
		this.buttonA = buttonA;
		this.buttonB = buttonB;
		this.buttonC = buttonC;
	}

	@Override
	public void onClick(View v) {
		this.activity.handleChoiceAnswer(2, this.buttonA, this.buttonB,
				this.buttonC);
	}
}
