/*
 * Builds and shows a bottom-sheet Dialog from the show_fromcamera layout with camera, album and
 * cancel buttons. Each button is bound to one caller-supplied listener through a
 * ConfirmClickListener that also holds the dialog. The two show overloads run the same steps,
 * except that the first also sets the title view t0 to a fixed label while the second keeps the
 * layout's own title text. Both return the dialog already showing, so callers can keep it and
 * close it later.
 */
package com.example.examda.view.classpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.view.dialog.ConfirmClickListener;

public class ImageUploadDialog {

	@SuppressLint("InlinedApi")
	public static Dialog show(Activity activity, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3) {
		final View view = View.inflate(activity, R.layout.show_fromcamera, null);
		final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
		dialog.setContentView(view);
		// BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height makes the window a
		// full-width strip along the lower edge, only as tall as its content.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Touching outside or pressing back closes the dialog without calling any of the three
		// listeners.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		View b1 = view.findViewById(R.id.upload_btn_camera);
		View b2 = view.findViewById(R.id.upload_btn_album);
		View b3 = view.findViewById(R.id.upload_btn_cancel);
		((TextView) view.findViewById(R.id.t0)).setText("图片上传");
		// listener1 goes to the camera button, listener2 to album and listener3 to cancel; the
		// second overload must keep the same mapping.
		b1.setOnClickListener(new ConfirmClickListener(listener1, dialog));
		b2.setOnClickListener(new ConfirmClickListener(listener2, dialog));
		b3.setOnClickListener(new ConfirmClickListener(listener3, dialog));
		dialog.show();
		return dialog;
	}
	
	@SuppressLint("InlinedApi")
	public static Dialog show(Activity activity, View v, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3) {
		final View view = View.inflate(activity, R.layout.show_fromcamera, null);
		final Dialog dialog = new Dialog(activity, R.style.BottomDialog);
		dialog.setContentView(view);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		View b1 = view.findViewById(R.id.upload_btn_camera);
		View b2 = view.findViewById(R.id.upload_btn_album);
		View b3 = view.findViewById(R.id.upload_btn_cancel);
		b1.setOnClickListener(new ConfirmClickListener(listener1, dialog));
		b2.setOnClickListener(new ConfirmClickListener(listener2, dialog));
		b3.setOnClickListener(new ConfirmClickListener(listener3, dialog));
		dialog.show();
		return dialog;
	}
}
