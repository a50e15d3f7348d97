/*
 * Submits R11's delivery form as an order. onStart shows a blocking dialog and onFinish dismisses
 * it. doRequest sends the intent's "course" and "book" extras with the trimmed name, phone and
 * address. On success the returned order number goes to R25 and R11 closes with RESULT_OK. On
 * failure the server's message is toasted and the form stays open for another try.
 */
package com.example.examda.module.review.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

/**
 * Orders the chosen items with the delivery information, then opens the order to pay it (R25,
 * the old flow's payment screen: "msg" the order number, "type" 1 courses and books).
 */
class InformationSubmitCallback extends NetworkCallback {

	final R11_InformationActivity activity;

	InformationSubmitCallback(R11_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// loadingDialog is created here and dismissed in onFinish, so onFinish depends on onStart
		// having run first.
		activity.loadingDialog = new LoadingDialog(activity.context, R.string.loading_text_submitting, false);
	}

	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}

	@Override
	public Message doRequest() {
		// Fields are trimmed, so leading or trailing spaces typed by the user are not sent.
		return new CourseListRequest().createOrder(activity.context, activity.getIntent().getStringExtra("course"),
				activity.getIntent().getStringExtra("book"), activity.trueNameEdit.getText().toString().trim(),
				activity.telEdit.getText().toString().trim(), activity.addressEdit.getText().toString().trim(), 1);
	}

	@Override
	public void onSuccess(Message msg) {
		Intent intent = new Intent(activity.context, R25_PaymentActivity.class);
		intent.putExtra("msg", (String) msg.obj);
		intent.putExtra("type", 1);
		activity.startActivity(intent);
		// RESULT_OK tells the screen that started R11 for a result that an order now exists.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(Message msg) {
		// Nothing is closed here, so the user can correct the form and submit again.
		ToastUtil.showToast(activity.context, (String) msg.obj);
	}
}
