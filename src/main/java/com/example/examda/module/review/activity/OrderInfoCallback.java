/*
 * Fetches the price of the selected courses and books and passes the OrderPrice to the activity's
 * price summary, with a blocking loading dialog for the whole request. On failure the server
 * message appears in a dialog whose retry listener wraps this callback.
 */
package com.example.examda.module.review.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.OrderPrice;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;

class OrderInfoCallback extends com.bravoza.library.methods.networking.NetworkCallback {

	final R10_PurchaseOrdersActivity activity;

	OrderInfoCallback(R10_PurchaseOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The previous dialog is dismissed before the shared field is replaced, so only one stays
		// on screen.
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		activity.loadingDialog = new LoadingDialog(activity.context,R.string.nqn_loading,false);
	}
	
	@Override
	public void onFinish() {
		activity.loadingDialog.dismiss();
	}
	
	@Override
	public Message doRequest() {
		return new CartApi().getOrderPrice(activity.context, activity.getSelectedCourseIds(), activity.getSelectedBookIds());
	}

	@Override
	public void onSuccess(Message msg) {
		activity.showPriceSummary((OrderPrice) msg.obj);
	}

	@Override
	public void onFailure(Message msg) {
		ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, (String) msg.obj, R.string.dialog_btn_ok, new OrderInfoRetryListener(this));
	}
}
