/*
 * The touch listener that ClassItemClickListener attaches to a lower-list label once the tapped
 * mark is the current class. It sets the label black on press, move, release and cancel alike, so
 * the current class stays black through a whole touch.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 二级列表中当前所选成绩点击监听器<br>
 * 点击时更改字体颜色<br>
 * 
 */
class ItemSelectedTouchListener implements View.OnTouchListener {

	final ClassItemClickListener parent;
	private final TextView label;
	private final Activity activity;
	
	
	
	ItemSelectedTouchListener(ClassItemClickListener parent, TextView label, Activity activity) {
		super();
		this.parent = parent;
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
		// Returning false lets the click listener still handle the tap.
		return false;
	}
}
