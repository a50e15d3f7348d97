/*
 * Filters the area list on each edit by passing the whole current text to filterAreas; the before
 * and after hooks do nothing.
 */
package com.example.examda.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
	final E11_SelectCityActivity activity;

	SearchTextWatcher(E11_SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		activity.filterAreas(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

}
