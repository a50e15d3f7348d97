package com.example.examda.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Every touch state sets the same color, so pressing does not change how the text looks.
 */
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
