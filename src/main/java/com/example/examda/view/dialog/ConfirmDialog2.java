/*
 * Shows the points-deduction confirm through ConfirmDialog.create, with every text taken from
 * string resources; the caller gives only the confirm action and the point count.
 */
package com.example.examda.view.dialog;

import android.content.Context;
import android.view.View;

import com.example.examda.R;

/**
 * 扣积分确认框: tells how many points a paper costs; confirm runs the listener, cancel only closes.
 */
public class ConfirmDialog2 {

	public static void show(Context context, View.OnClickListener confirmListener, int points) {
		// The points fill the message resource's format argument, and the cancel slot gets a null
		// listener.
		ConfirmDialog.create(context, context.getString(R.string.dialog_prompt_title),
				context.getString(R.string.dialog_points_msg, points),
				context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_btn_ok),
				null, confirmListener, false).show();
	}
}
