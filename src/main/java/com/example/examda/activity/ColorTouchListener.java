/*
 * Ignores the touched view and recolours the activity's currentCityView. It uses city_selected
 * while a touch is down or moving, then the colour resource given at construction on release or
 * cancel.
 */
package com.example.examda.activity;

import android.view.MotionEvent;
import android.view.View;

import com.example.examda.R;

class ColorTouchListener implements View.OnTouchListener {
	final E11_SelectCityActivity activity;
	private final int colorId;

	ColorTouchListener(E11_SelectCityActivity activity, int colorId) {
		this.activity = activity;
		this.colorId = colorId;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		switch (arg1.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			activity.currentCityView.setTextColor(activity.getResources().getColor(R.color.city_selected));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// colorId is a colour resource id, such as R.color.city_selected or
			// R.color.city_normal, resolved on each release.
			activity.currentCityView.setTextColor(activity.getResources().getColor(colorId));
			break;
		default:
			break;
		}
		return false;
	}

}
