/*
 * Wraps a dialog button's click listener so the dialog is dismissed after the listener has run.
 */
package com.example.examda.view.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Button click of a dialog: runs the caller's listener, then closes the dialog.
 */
public class ConfirmClickListener implements View.OnClickListener {

	private final View.OnClickListener delegate;

	private final Dialog dialog;

	public ConfirmClickListener(View.OnClickListener listener, Dialog dialog) {
		this.delegate = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener runs first, so it still sees the dialog open; a null listener only closes.
		if (delegate != null) {
			delegate.onClick(v);
		}
		// Not reached if the listener throws, because there is no finally block.
		dialog.dismiss();
	}
}
