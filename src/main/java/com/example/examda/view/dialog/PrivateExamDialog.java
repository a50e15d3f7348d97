/*
 * Builds and shows the private-paper prompt. The confirm button goes to a ConfirmClickListener
 * that holds the caller's listener and the dialog, and the cancel button only dismisses. The shown
 * dialog is returned so the caller can close it later.
 */
package com.example.examda.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

public class PrivateExamDialog {

	public static Dialog showPrivatePaperDialog(Context context, View.OnClickListener listener) {

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_private_paper, null);
		Dialog dialog = new Dialog(context, R.style.transProgressDialog2);
		dialog.setContentView(view);
		// Outside touches are ignored, but the back key still cancels the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);

		TextView contentView = (TextView) view.findViewById(R.id.pp_cont_tv);
		contentView.setText(Html.fromHtml("<font color=#555555>\u8be5\u5957\u8bd5\u5377\u4e3a</font><font color=#e13b29>\u4e13\u5c5e\u8bd5\u5377</font>"));

		View confirmButton = view.findViewById(R.id.pp_vip_but_tv);
		confirmButton.setOnClickListener(new ConfirmClickListener(listener, dialog));

		View cancelButton = view.findViewById(R.id.pp_cancel_but_tv);
		cancelButton.setOnClickListener(new DismissClickListener(dialog));

		dialog.show();
		return dialog;
	}
}
