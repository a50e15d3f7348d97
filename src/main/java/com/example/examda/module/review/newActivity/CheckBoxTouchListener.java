/*
 * Touch-based form of the select-all toggle: on ACTION_DOWN it flips the checkbox and calls
 * selectAll with the new state.
 */
package com.example.examda.module.review.newActivity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxTouchListener implements View.OnTouchListener {
	
	final NR15_ShoppingCartActivity activity;

	private final CheckBox checkBox;
	
	CheckBoxTouchListener(NR15_ShoppingCartActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for every event consumes the touch, so the checkbox's own click handling
		// never toggles it a second time.
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			checkBox.setChecked(!checkBox.isChecked());
			activity.selectAll(checkBox.isChecked());
		break;
		}
		return true;
	}
}
