/*
 * Does the same report-then-flip as CheckBoxClickListener2, but on touch down, and it consumes
 * every touch event.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxTouchListener2 implements View.OnTouchListener {
	private final CheckBox checkBox;
	private final String key;
	private final View view;
	private final String value;
	final NQ09_NewExamActivity activity;

	CheckBoxTouchListener2(NQ09_NewExamActivity activity, View view,CheckBox checkBox, String key, String value) {
		this.activity = activity;
		this.view = view;
		this.checkBox = checkBox;
		this.key = key;
		this.value = value;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts, so each press toggles once. Moves, ups and cancels are swallowed
		// with no effect, and because onTouch returns true for them as well, the view never turns
		// the touch into a click.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下时切换选中状态
			activity.onCheckBoxToggled(view, checkBox, key, value);
			// As in the click listener, onCheckBoxToggled sees the box's state from before the
			// toggle.
			checkBox.setChecked(!checkBox.isChecked());
			break;

		default:
			break;
		}

		// 返回 true 表示事件已被完全消费，不再继续传递
		return true;
	}
}
