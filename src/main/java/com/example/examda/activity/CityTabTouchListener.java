package com.example.examda.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Down, move, up and cancel all set the same color, so the label looks the same pressed or not.
 */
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
			textView.setTextColor(activity.getResources().getColor(2131099718));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			textView.setTextColor(activity.getResources().getColor(2131099718));
			break;
		default:
			break;
		}
		return false;
	}

}
