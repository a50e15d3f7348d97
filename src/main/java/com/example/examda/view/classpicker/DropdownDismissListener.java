/*
 * Click handler for a DropdownPopup's full-screen content: it dismisses the owner's PopupWindow,
 * then sets that field back to null.
 */
package com.example.examda.view.classpicker;

import android.view.View;

class DropdownDismissListener implements View.OnClickListener {
	final DropdownPopup owner;

	DropdownDismissListener(DropdownPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.popupWindow.dismiss();
		this.owner.popupWindow = null;
	}
}
