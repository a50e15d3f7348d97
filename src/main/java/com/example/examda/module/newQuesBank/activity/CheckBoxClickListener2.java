/*
 * Reports a click on an option row to the activity, then flips the stored CheckBox, which need not
 * be the clicked view.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener2 implements View.OnClickListener {
	private final CheckBox checkBox;
	private final String key;
	private final View view;
	private final String value;
	final NQ09_NewExamActivity activity;

	CheckBoxClickListener2(NQ09_NewExamActivity activity, View view,CheckBox checkBox, String key, String value) {
		this.activity = activity;
		this.view = view;
		this.checkBox = checkBox;
		this.key = key;
		this.value = value;
	}


	@Override
	public void onClick(View view2) {
		// The activity is told before the flip, so during onCheckBoxToggled the box still shows
		// its state from before this click.
		activity.onCheckBoxToggled(view, checkBox, key, value);
		checkBox.setChecked(!checkBox.isChecked());
	}
}
