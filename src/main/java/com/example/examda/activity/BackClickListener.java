/*
 * Forwards a click to the information activity's onBackPressed, so the view acts like the system
 * back key.
 */
package com.example.examda.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final E12_InformationActivity activity;

	BackClickListener(E12_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}

}
