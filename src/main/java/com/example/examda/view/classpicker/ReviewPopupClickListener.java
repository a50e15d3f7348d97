/*
 * Click handler that dismisses its ReviewMarksPopup first and then, if one was given, forwards the
 * same click to the caller's listener.
 */
package com.example.examda.view.classpicker;

import android.view.View;

class ReviewPopupClickListener implements View.OnClickListener {
	final ReviewMarksPopup owner;
	private final View.OnClickListener ltn;

	ReviewPopupClickListener(ReviewMarksPopup owner, View.OnClickListener ltn) {
		this.owner = owner;
		this.ltn = ltn;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
		if (this.ltn != null)
			this.ltn.onClick(v);
	}
}
