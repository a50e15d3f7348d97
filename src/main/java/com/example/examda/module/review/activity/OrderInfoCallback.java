package com.example.examda.module.review.activity;

import android.os.Message;

import com.example.examda.api.CartApi;
import com.example.examda.entitys.OrderPrice;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * Gets the price for the selected courses and books, then opens the purchase screen; on failure it
 * shows a dialog that can retry.
 */
class OrderInfoCallback extends com.bravoza.library.methods.networking.e {

	final R10_PurchaseOrdersActivity activity;

	OrderInfoCallback(R10_PurchaseOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c() {
		// Closes the previous dialog so that only one loading dialog is held in the shared field.
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		activity.loadingDialog = new LoadingDialog(activity.context,2131230883,false);
	}
	
	@Override
	public void d() {
		activity.loadingDialog.dismiss();
	}
	
	@Override
	public Message a() {
		return new CartApi().getOrderPrice(activity.context, activity.getSelectedCourseIds(), activity.getSelectedBookIds());
	}

	@Override
	public void b(Message msg) {
		activity.goToPurchaseActivity((OrderPrice) msg.obj);
	}

	@Override
	public void a(Message msg) {
		ConfirmDialog.show(activity.context, 2131230893, (String) msg.obj, 2131230895, new OrderInfoRetryListener(this));
	}
}
