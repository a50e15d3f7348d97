/*
 * Builds and shows a bottom-sheet Dialog from share_dialog, gives its close view and three buttons
 * each their own listener, and returns the dialog already showing.
 */
package com.example.examda.view.classpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.example.examda.R;

public class ShareDialog {

	@SuppressLint("InlinedApi")
	public static Dialog show(Activity activity, String sharedText) {
		final View view = View.inflate(activity, R.layout.share_dialog, null);
		final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		// sref closes without sharing. b1 and b2 pass sharedText to WxShareHelper.share with 1 and
		// 2 as the second argument, and b3 calls shareDefault; each of the four dismisses the
		// dialog when done.
		View closeView = view.findViewById(R.id.sref);
		View b1 = view.findViewById(R.id.b1);
		View b2 = view.findViewById(R.id.b2);
		View b3 = view.findViewById(R.id.b3);
		closeView.setOnClickListener(new DialogDismissListener(dialog));
		b1.setOnClickListener(new ShareSessionListener(activity, sharedText, dialog));
		b2.setOnClickListener(new ShareTimelineListener(activity, sharedText, dialog));
		b3.setOnClickListener(new ShareDefaultListener(activity, dialog));
		dialog.show();
		return dialog;
	}
}
