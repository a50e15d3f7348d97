/*
 * Paints a text view in the city_selected colour on press, move, release and cancel alike, without
 * consuming the touch.
 */
package com.example.examda.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class CityTabTouchListener implements View.OnTouchListener {
	final E11_SelectCityActivity activity;
	private final TextView textView;

	CityTabTouchListener(E11_SelectCityActivity activity, TextView textView) {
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
		// Returning false lets the touched view go on to handle the event, including its click.
		return false;
	}

}
