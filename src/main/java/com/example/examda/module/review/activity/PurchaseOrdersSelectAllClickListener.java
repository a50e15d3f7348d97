/*
 * The select-all label flips the checkbox and applies its new state to every item.
 */
package com.example.examda.module.review.activity;

import android.view.View;
import android.widget.CheckBox;

/**
 * 全选: the label beside the box does what the box does.
 */
class PurchaseOrdersSelectAllClickListener implements View.OnClickListener {

	final R10_PurchaseOrdersActivity activity;
	private final CheckBox checkBox;

	PurchaseOrdersSelectAllClickListener(R10_PurchaseOrdersActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
		// Reads the state after the flip: an unchecked box becomes checked, so every item is
		// selected.
		activity.setAllChecked(checkBox.isChecked());
	}
}
