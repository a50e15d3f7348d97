/*
 * Shows a styled toast near the bottom of the screen. It reuses one Toast and cuts each message
 * off after three seconds through a posted ToastCancelTask.
 */
package com.example.examda.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.examda.R;
import com.bravoza.library.methods.tools.NetworkChecker;

public class ToastUtil {

	static Toast toast;
	/**
	 * Built when the class loads, so it is bound to the looper of the thread that first uses
	 * ToastUtil.
	 */
	private static Handler handler = new Handler();

	static private Runnable hideTask = new ToastCancelTask();

	public static void showToast(Context context, String message) {
		// Dropping the pending hide first gives each new message its full 3000 ms, instead of the
		// rest of the previous countdown.
		handler.removeCallbacks(hideTask);
		View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		TextView messageView = (TextView) view.findViewById(R.id.toast_message);
		// An alpha of 166 out of 255 leaves the message background about 65% opaque.
		messageView.getBackground().setAlpha(166);
		messageView.setText(message);

		if (toast == null) {
			toast = new Toast(context);
			toast.setGravity(Gravity.BOTTOM, 0, new NetworkChecker().dipToPx(context, 70));
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.setView(view);
		handler.postDelayed(hideTask, 3000);
		toast.show();
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getResources().getString(resId));
	}
}
