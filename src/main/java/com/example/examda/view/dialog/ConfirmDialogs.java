/*
 * Builds the practice-mode question on ConfirmDialog.create with two answer buttons, each wired to
 * its own caller listener, so the caller decides what starting with or without the analysis does.
 */
package com.example.examda.view.dialog;

import android.content.Context;
import android.view.View;

import com.example.examda.R;

/**
 * 练习方式对话框: asks whether practice shows the answer analysis. Both buttons start the practice,
 * the first with the analysis and the second without.
 */
public class ConfirmDialogs {

	/**
	 * A null message shows the default question. The back key closes the dialog without starting
	 * the practice.
	 */
	public static void show(Context context, String message, View.OnClickListener showListener,
			View.OnClickListener hideListener) {
		// A caller's message takes the place of the default resource; the last argument is true
		// here, while the points dialogs pass false.
		ConfirmDialog.create(context, context.getString(R.string.dialog_prompt_title),
				message != null ? message : context.getString(R.string.dialog_analysis_msg),
				context.getString(R.string.dialog_analysis_show), context.getString(R.string.dialog_analysis_hide),
				showListener, hideListener, true).show();
	}
}
