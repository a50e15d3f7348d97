/*
 * Only finishes the R26 activity, so the user lands on whatever screen lies below it in the back
 * stack.
 */
package com.example.examda.module.review.activity;

import android.view.View;

/**
 * 完成: back to where the purchase started.
 */
class BackHomeClickListener implements View.OnClickListener {

	final R26_PayTheCallbackActivity activity;

	BackHomeClickListener(R26_PayTheCallbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
