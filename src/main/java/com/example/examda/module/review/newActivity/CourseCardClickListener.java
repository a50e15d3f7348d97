/*
 * Forwards a click on a coupon card to openLoginOrPopup on the activity that owns the card's
 * fragment.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class CourseCardClickListener implements View.OnClickListener {

	final CourseCardFragment fragment;

	CourseCardClickListener(CourseCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.openLoginOrPopup();
	}
}
