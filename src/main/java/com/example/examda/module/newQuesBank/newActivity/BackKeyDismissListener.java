/*
 * Dismisses the popup whenever a key event carries keyCode 4, which is Android's
 * KeyEvent.KEYCODE_BACK.
 */
package com.example.examda.module.newQuesBank.newActivity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class BackKeyDismissListener implements View.OnKeyListener {
	private final PopupWindow popup;
	final NQ09_NewExamActivity activity;

	BackKeyDismissListener(NQ09_NewExamActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == 4) {
			this.popup.dismiss();
		}

		// Returning false leaves the event unconsumed, so other key handlers still receive it.
		return false;
	}

}
