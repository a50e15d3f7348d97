/*
 * Each tap flips the capture activity's flashOn flag and then calls updateFlashLight, so the light
 * follows the flag.
 */
package com.example.examda.activity;

import android.view.View;

class CaptureToggleClickListener implements View.OnClickListener {

	final E05_CaptureActivity activity;

	@Override
	public void onClick(View v) {
		activity.flashOn = !activity.flashOn;
		activity.updateFlashLight();
	}

	CaptureToggleClickListener(E05_CaptureActivity activity) {
		this.activity = activity;
	}
}
