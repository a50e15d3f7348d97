/*
 * Restarts locating from the city view after a fix came back with no usable province.
 */
package com.example.examda.activity;

import android.view.View;

class LocationFailRetryListener implements View.OnClickListener {
	final LocationReceiver receiver;

	LocationFailRetryListener(LocationReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(View arg0) {
		receiver.activity.startLocating();
	}

}
