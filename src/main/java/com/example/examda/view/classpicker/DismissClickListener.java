/*
 * Dismisses the PopupWindow it was built with whenever its view is clicked; ClassPickerPopup
 * attaches it to the popup toolbar's left settings button.
 */
package com.example.examda.view.classpicker;

import android.view.View;
import android.widget.PopupWindow;

// 用于关闭PopupWindow
class DismissClickListener implements View.OnClickListener {

	final ClassPickerPopup owner;
	private final PopupWindow window;
	
	
	
	DismissClickListener(ClassPickerPopup owner, PopupWindow window) {
		super();
		this.owner = owner;
		this.window = window;
	}



	@Override
	public void onClick(View v) {
		window.dismiss();
	}
	
}
