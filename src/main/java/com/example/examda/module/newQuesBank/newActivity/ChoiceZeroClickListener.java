/*
 * Sends choice index 0, the first choice, and the three radio buttons to the activity's
 * handleChoiceAnswer on each click. The buttons are fixed at construction, so each listener
 * instance serves one group.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.RadioButton;

class ChoiceZeroClickListener implements View.OnClickListener {
	private final RadioButton buttonA;
	private final RadioButton buttonB;
	private final RadioButton buttonC;
	final NQ09_NewExamActivity activity;

	ChoiceZeroClickListener(NQ09_NewExamActivity activity, RadioButton buttonA,
			RadioButton buttonB, RadioButton buttonC) {
		this.activity = activity;
		this.buttonA = buttonA;
		this.buttonB = buttonB;
		this.buttonC = buttonC;
	}

	@Override
	public void onClick(View v) {
		this.activity.handleChoiceAnswer(0, this.buttonA, this.buttonB,
				this.buttonC);
	}
}
