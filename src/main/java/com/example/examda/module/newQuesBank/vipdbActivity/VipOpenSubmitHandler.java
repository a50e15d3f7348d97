/*
 * Creates an order for the chosen product ids and opens NR16_ConfirmOrderActivity with the
 * returned order number. A loading dialog covers the request from onStart to onFinish. The order
 * request passes the ids with four empty strings and order type 4, the same type handed to the
 * confirmation screen. A failure shows msg.obj as a toast.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.content.Intent;
import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.module.review.newActivity.NR16_ConfirmOrderActivity;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * 付款: makes an order of the chosen VIP products (order type 4) and opens its confirmation and
 * payment, as the cart does.
 */
class VipOpenSubmitHandler extends NetworkCallback {
	final VA02_OpenVipListActivity activity;
	private final String ids;

	VipOpenSubmitHandler(VA02_OpenVipListActivity activity, String ids) {
		this.activity = activity;
		this.ids = ids;
	}

	@Override
	public void onStart() {
		activity.dialog = new LoadingDialog(activity.context, R.string.exercises_loading, false);
	}

	@Override
	public void onFinish() {
		// Depends on onStart having created the dialog first.
		activity.dialog.dismiss();
	}

	@Override
	public Message doRequest() {
		return new CourseListRequest().createOrder(activity.context, ids, "", "", "", "", 4);
	}

	@Override
	public void onSuccess(Message msg) {
		activity.startActivity(new Intent(activity.context, NR16_ConfirmOrderActivity.class)
				.putExtra("orderNo", (String) msg.obj).putExtra("orderType", 4));
	}

	@Override
	public void onFailure(Message msg) {
		ToastUtil.showToast(activity.context, (String) msg.obj);
	}
}
