/*
 * Finishes the owning dialog screen on click; like the cancel listener, it sets no result first.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	final DialogActivity dialog;

	DialogCloseListener(DialogActivity activity) {
		this.dialog = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
