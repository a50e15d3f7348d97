/*
 * A TextWatcher whose only effect is asking the activity to re-evaluate the submit button after
 * each edit. The address and name watchers inherit it unchanged.
 */
package com.example.examda.module.review.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A field of the form (电话, and 地址 and 姓名 by their subclasses): each change updates the submit button.
 */
class InformationTelWatcher implements TextWatcher {

	final R11_InformationActivity activity;

	InformationTelWatcher(R11_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// afterTextChanged runs once the Editable already holds the new text, so
		// updateSubmitButton sees the current value.
		activity.updateSubmitButton();
	}
}
