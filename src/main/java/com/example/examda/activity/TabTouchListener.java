/*
 * Colours a tab's text city_selected while it is pressed or moving and city_normal on release or
 * cancel, reading the colours through the ClusterAdapter's context.
 */
package com.example.examda.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

class TabTouchListener implements View.OnTouchListener {
	final ClusterAdapter adapter;
	private final TextView textView;

	TabTouchListener(ClusterAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		switch (arg1.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			textView.setTextColor(adapter.context.getResources().getColor(R.color.city_selected));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			textView.setTextColor(adapter.context.getResources().getColor(R.color.city_normal));
			break;
		default:
			break;
		}
		// Returning false lets the view still handle the same event as a click.
		return false;
	}

}
