/*
 * Reloads the information screen's data through loadData when the retry view is clicked.
 */
package com.example.examda.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final E12_InformationActivity activity;

	RetryClickListener(E12_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.loadData();
	}

}
