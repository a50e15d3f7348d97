/*
 * When the located-city view is clicked, selects the area matched from the device location through
 * the receiver's activity.
 */
package com.example.examda.activity;

import android.view.View;

import com.example.examda.entitys.Areas;

class LocatedCityClickListener implements View.OnClickListener {
	final LocationReceiver receiver;
	private final Areas areas;

	LocatedCityClickListener(LocationReceiver receiver, Areas areas) {
		this.receiver = receiver;
		this.areas = areas;
	}

	@Override
	public void onClick(View arg0) {
		receiver.activity.selectArea(areas);
	}
}
