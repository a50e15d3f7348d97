/*
 * Closes the dialog screen when its cancel view is clicked, without setting any result before
 * finishing.
 */
package com.example.examda.module.consult.activity;

import android.view.View;

/**
 * 点击取消窗口事件侦听器
 */
class DialogCancelListener implements View.OnClickListener {

	final DialogActivity dialog;

	DialogCancelListener(DialogActivity activity) {
		this.dialog = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
