/*
 * Touch listener that sets a TextView to menu_font_highlight on down, move, up and cancel alike,
 * so the text stays highlighted after release; ACTION_OUTSIDE leaves it unchanged.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

// 词条文字触摸事件，施加触摸效果
class TextHighlightTouchListenerAlt2 implements View.OnTouchListener {
	private final TextView textView;
	final ClassPickerPopup owner;
	private final Activity activity;

	TextHighlightTouchListenerAlt2(ClassPickerPopup owner, TextView textView,
			Activity activity) {
		this.owner = owner;
		this.textView = textView;
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_OUTSIDE:
			// 不明Event
			break;
		case MotionEvent.ACTION_CANCEL:
			// 手指滑出
		case MotionEvent.ACTION_UP:
			// 抬起
			this.textView.setTextColor(activity.getResources().getColor(
					R.color.menu_font_highlight));
			break;
		case MotionEvent.ACTION_DOWN:
			// 按下
		case MotionEvent.ACTION_MOVE:
			// 移动
			this.textView.setTextColor(activity.getResources().getColor(
					R.color.menu_font_highlight));
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
