/*
 * Click handler that toggles the owning ClassPickerPopup's expanded flag, then calls its
 * fillTopLevel with the activity, anchor, popup and callback captured at construction.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

class PopupToggleClickListener implements View.OnClickListener {
	//全展开开关触发点击事件
	final ClassPickerPopup owner;
	private final Activity activity;
	private final View anchor;
	private final PopupWindow popup;
	private final MarksCallback callback;

	PopupToggleClickListener(ClassPickerPopup owner, Activity activity,
			View anchor, PopupWindow popup, MarksCallback callback) {
		this.owner = owner;
		this.activity = activity;
		this.anchor = anchor;
		this.popup = popup;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// The flag is flipped before fillTopLevel runs, so that call sees the new state.
		this.owner.expanded = !this.owner.expanded;
		this.owner.fillTopLevel(this.activity, anchor, this.popup, callback);
	}
}
