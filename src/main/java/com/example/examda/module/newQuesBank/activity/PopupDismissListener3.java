package com.example.examda.module.newQuesBank.activity;

import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {

	private final int position;
	final NQ07_MockExamActivity activity;

	PopupDismissListener3(NQ07_MockExamActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onDismiss() {
		// Any position other than 0 or 1 toggles option 2. This undoes the toggle made when the
		// tab opened.
		if (position == 0)
			activity.toggleOption(0);
		else if (position == 1)
			activity.toggleOption(1);
		else
			activity.toggleOption(2);
	}
	
}
