package com.example.examda.module.review.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 地址: each change updates the submit button.
 */
class InformationAddressWatcher implements TextWatcher {

	final R11_InformationActivity activity;

	InformationAddressWatcher(R11_InformationActivity activity) {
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
		activity.updateSubmitButton();
	}
}
