/*
 * Runs whenever its ReviewMarksPopup is dismissed: it clears the static ReviewMarksPopup.instance
 * and sets the activity window alpha back to 1, undoing the 0.3 dim the constructor applied.
 */
package com.example.examda.view.classpicker;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ReviewPopupDismissListener implements PopupWindow.OnDismissListener {
	final ReviewMarksPopup owner;
	ReviewPopupDismissListener(ReviewMarksPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		ReviewMarksPopup.instance = null;
		WindowManager.LayoutParams lp = owner.activity.getWindow().getAttributes();
		lp.alpha = 1f;
		owner.activity.getWindow().setAttributes(lp);
	}
}
