/*
 * Passes a click on an option's TextView to handleOptionClick, together with the option key and
 * index fixed at construction; clicks are ignored while read-only. The clicked view must be a
 * TextView or the cast fails.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.View;
import android.widget.TextView;

class OptionClickListener implements View.OnClickListener {
	private final String optionKey;
	private final int index;
	final NQ09_NewExamActivity activity;

	OptionClickListener(NQ09_NewExamActivity activity, String optionKey,
			int index) {
		this.activity = activity;
		this.optionKey = optionKey;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if(!this.activity.readOnly) {
			TextView optionView = (TextView)v;
			this.activity.handleOptionClick(optionView, this.optionKey, this.index);
		}
	}
}
