/*
 * Network callback that loads vouchers through CourseListRequest, then either opens a
 * ReviewMarksPopup or reports the failure. It shares static state with ReviewMarksPopup: the
 * loading dialog created in onStart and closed in onFinish, and the instance field set on success.
 * mode is the same flag ReviewMarksPopup uses; with mode 1 no error dialog is shown. Even so,
 * listener is still called with a null view on failure or on an empty list, so callers must accept
 * a null argument.
 */
package com.example.examda.view.classpicker;

import android.app.Activity;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.example.examda.R;
import com.example.examda.module.review.entitys.Voucher;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;

import java.util.List;

class ReviewMarksLoadTask extends com.bravoza.library.methods.networking.NetworkCallback {
	private final Activity activity;
	private final int mode;
	private final View.OnClickListener listener;
	private final String text;
	private final int anchorId;

	ReviewMarksLoadTask(Activity activity, int mode, View.OnClickListener listener, String text, int anchorId) {
		this.activity = activity;
		this.mode = mode;
		this.listener = listener;
		this.text = text;
		this.anchorId = anchorId;
	}

	@Override
	public void onStart() {
		// Stored in the static field so onFinish can close it.
		ReviewMarksPopup.loadingDialog = new LoadingDialog(activity,
				R.string.nqn_loading, false); // 加载提示框
	}
	
	@Override
	public void onFinish() {
		if (ReviewMarksPopup.loadingDialog != null) {
			ReviewMarksPopup.loadingDialog.dismiss(); //关闭提示框 
		}	
	}

	@Override
	public void onFailure(Message msg) {
		if (mode != 1) {
			ConfirmDialog.show(activity, R.string.dialog_prompt_title,
					(String) msg.obj, R.string.attention, null);
		}
		if (listener != null) {
			listener.onClick(null);
		}	
	}

	@Override
	public void onSuccess(Message msg) {
		@SuppressWarnings("unchecked")
		List<Voucher> coupons = (List<Voucher>) msg.obj;
		// A null or empty list takes the same path as a failure, but shows the generic list-error
		// text instead of the message carried in msg.obj.
		if (coupons != null && coupons.size() > 0) {
			ReviewMarksPopup.instance = new ReviewMarksPopup(
					activity, coupons, mode, text, listener);
			// anchorId is looked up in this activity's own layout, so it must name a view in that
			// activity's content.
			ReviewMarksPopup.instance.showAtLocation(
					(View) this.activity.findViewById(anchorId),
					Gravity.BOTTOM, 0, 0);
		} else {
			if (mode != 1) {
				ConfirmDialog.show(activity, R.string.dialog_prompt_title,
						activity.getString(R.string.markshandlerlisterror),
						R.string.attention, null);

			}

			if (listener != null) {
				listener.onClick(null);
			}
		}	
	}
	
	@Override
	public Message doRequest() {
		return new CourseListRequest().loadVouchers(activity);
	}
}
