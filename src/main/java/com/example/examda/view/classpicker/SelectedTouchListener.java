/*
 * Press feedback for the current class in the lower list as fillChildren first draws it. The label
 * is set black on press, move, release and cancel, so it keeps the colour it was given.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 当前所选成绩点击监听器<br>
 * 点击时更改字体颜色
 * 
 */
class SelectedTouchListener implements View.OnTouchListener {

	final ClassPickerPopup owner;
	private final TextView label;
	private final Activity activity;
	
	
	
	SelectedTouchListener(ClassPickerPopup owner, TextView label, Activity activity) {
		super();
		this.owner = owner;
		this.label = label;
		this.activity = activity;
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			label.setTextColor(activity.getResources()
					.getColor(R.color.Black));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			label.setTextColor(activity.getResources()
					.getColor(R.color.Black));
			break;
		}
		// Returning false leaves the event unconsumed, so the label's click listener still gets
		// the tap.
		return false;
	}
}
