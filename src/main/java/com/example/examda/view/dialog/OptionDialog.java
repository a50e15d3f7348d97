package com.example.examda.view.dialog;

import android.app.Dialog;

/**
 * 选项对话框. Only the dialog that is open now is kept here; the click wrappers of its options
 * (ClickDismissWrapper and its two copies) close it after their listener has run.
 */
public class OptionDialog {

	/**
	 * The option dialog on screen, or null before one is shown.
	 */
	public static Dialog dialog;
}
