/*
 * Loading dialog that shows a message over a semi-transparent rounded panel. Every constructor
 * builds and shows it at once, and dismiss hides it, then releases it.
 */
package com.example.examda.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 正在加载对话框
 * 
 */
public class LoadingDialog {

	private Dialog dialog;

	private Context context;

	private String message;

	private TextView messageView;

	/**
	 * -1 selects transProgressDialog and 0 selects transProgressDialog0; any other value is used
	 * directly as a theme resource id.
	 */
	private int style = -1;

	public LoadingDialog(Context context, String message, boolean cancelabel) {
		this(context, message, cancelabel, -1);
	}

	public LoadingDialog(Context context, String message, boolean cancelable, int style) {
		// Any exception from building or showing the dialog is caught and dropped, so this body
		// never throws.
		try {
			this.context = context;
			this.message = message;
			this.style = style;
			setupDialog(cancelable);
			show();
		} catch (Exception e) {
		}
	}

	public LoadingDialog(Context context, int resId, boolean cancelabel) {
		// The string is resolved before chaining, so a bad resId throws here rather than inside
		// the caught block.
		this(context, context.getString(resId), cancelabel);
	}

	private void setupDialog(boolean cancelable) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_view, null);
		View llv = view.findViewById(R.id.round_rectangle_ll);
		llv.getBackground().setAlpha(166);
		switch (style) {
		case -1:
			dialog = new Dialog(context, R.style.transProgressDialog);
			break;
		case 0:
			dialog = new Dialog(context, R.style.transProgressDialog0);
			break;
		default:
			dialog = new Dialog(context, style);
			break;
		}
		dialog.setContentView(view);
		// One flag controls both cancelling by the back key and by an outside touch.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.setCancelable(cancelable);
		messageView = (TextView) view.findViewById(R.id.message_tv);
		messageView.setText(message);
	}

	public void show() {
		dialog.show();

	}

	public void hide() {
		dialog.hide();
	}

	public void dismiss() {
		// Errors from either call are swallowed.
		try {
			hide();
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
