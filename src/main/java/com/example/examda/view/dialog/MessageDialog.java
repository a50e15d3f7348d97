/*
 * Shows the single-button low-points notice through ConfirmDialog.create: the first button's text
 * and listener are both null, so only the earn-points button is left.
 */
package com.example.examda.view.dialog;

import android.content.Context;
import android.view.View;

import com.example.examda.R;

/**
 * 积分不足提示: one button, which runs the listener (it tells how to earn points).
 */
public class MessageDialog {

	public static void show(Context context, View.OnClickListener listener) {
		ConfirmDialog.create(context, context.getString(R.string.dialog_prompt_title),
				context.getString(R.string.dialog_points_short_msg), null,
				context.getString(R.string.dialog_points_earn), null, listener, false).show();
	}
}
