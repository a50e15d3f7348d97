/*
 * Touching the select-all box flips it once and applies the new state to every item.
 */
package com.example.examda.module.review.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

/**
 * 全选框: a touch turns the box over and selects or unselects every item.
 */
class PurchaseOrdersSelectAllTouchListener implements View.OnTouchListener {

	final R10_PurchaseOrdersActivity activity;
	private final CheckBox checkBox;

	PurchaseOrdersSelectAllTouchListener(R10_PurchaseOrdersActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN flips it, so the MOVE and UP events of the same touch cannot flip it
		// back.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			checkBox.setChecked(!checkBox.isChecked());
			activity.setAllChecked(checkBox.isChecked());
		}
		// Returning true consumes every event, so the checkbox's own click toggle never runs and
		// the box flips only once.
		return true;
	}
}
