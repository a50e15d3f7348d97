/*
 * Toggles the select-all checkbox on click and passes its new state to the activity's selectAll;
 * the toggle has to happen before the state is read.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;
import android.widget.CheckBox;

class CheckAllClickListener implements View.OnClickListener {
	
	final NR15_ShoppingCartActivity activity;

	private final CheckBox checkBox;
	
	CheckAllClickListener(NR15_ShoppingCartActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
		activity.selectAll(checkBox.isChecked());
	}		
}
