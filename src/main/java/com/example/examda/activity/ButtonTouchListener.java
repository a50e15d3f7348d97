/*
 * Tints a given text view with the city_selected colour when a touch starts or moves on the
 * city-selection screen, and sets that same colour again on release or cancel.
 */
package com.example.examda.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class ButtonTouchListener implements View.OnTouchListener {
	final E11_SelectCityActivity activity;
	private final TextView textView;

	ButtonTouchListener(E11_SelectCityActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		switch (arg1.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			textView.setTextColor(activity.getResources().getColor(R.color.city_selected));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			textView.setTextColor(activity.getResources().getColor(R.color.city_selected));
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

}
