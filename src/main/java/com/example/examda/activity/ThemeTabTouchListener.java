/*
 * Highlights a text view with city_selected during a press and restores city_normal when the touch
 * ends or is cancelled.
 */
package com.example.examda.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class ThemeTabTouchListener implements View.OnTouchListener {
	final E11_SelectCityActivity activity;
	private final TextView textView;

	ThemeTabTouchListener(E11_SelectCityActivity activity, TextView textView) {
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
			textView.setTextColor(activity.getResources().getColor(R.color.city_normal));
			break;
		default:
			break;
		}
		// The event is not consumed, so the view's own click handling still runs.
		return false;
	}

}
