/*
 * Restarts locating from the city view when the located province matched no known area.
 */
package com.example.examda.activity;

import android.view.View;

class LocationErrorRetryListener implements View.OnClickListener {
	final LocationReceiver receiver;

	LocationErrorRetryListener(LocationReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View arg0) {
		receiver.activity.startLocating();
	}

}
