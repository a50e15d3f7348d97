/*
 * Loads the shopping cart for the purchase orders screen into the activity's order field. Request
 * type 1 is the first load with a full-page loading view and status pages, type 3 reloads without
 * them, and success is ignored for any other type. For types other than 1, errors fall through no
 * network, timeout, server error, failure and end in a dialog whose retry listener wraps this
 * callback.
 */
package com.example.examda.module.review.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.ShoppingCart;
import com.example.examda.view.dialog.ConfirmDialog;

class PurchaseOrdersCallback extends com.bravoza.library.methods.networking.NetworkCallback {

	final R10_PurchaseOrdersActivity activity;

	PurchaseOrdersCallback(R10_PurchaseOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		if(activity.eventRegistry.getRequestType() == 1)
			activity.showLoading();
	}

	@Override
	public Message doRequest() {
		// The cart ids are the intent extra "mid" plus the user id when there is one: mid "12" and
		// user "34" give "12,34", an empty mid gives "34", and an empty user id leaves mid as it
		// is.
		String adid = com.example.examda.data.UserManager.getUserInfo(activity.context).getUserId();
		String cm = activity.getIntent().getStringExtra("mid");
		if(!adid.equals("")){
			if(cm.equals("")){
				cm = adid;
			}
			else{
				cm = cm + "," + adid;
			}
		}
		return new CartApi().loadCart(activity.context, cm, "", ""); // the session cookie carries the login
	}

	@Override
	public void onSuccess(Message msg) {
		switch (activity.eventRegistry.getRequestType()) {
		case 1:
		case 3:
			activity.order = (ShoppingCart)msg.obj;
			// The list is built only when at least one of the two item lists is non-empty; an
			// empty cart shows the empty-cart status instead.
			if(activity.order.getMyClassItems().size() + activity.order.getOtherItems().size() > 0){
				activity.hideLoading();
				activity.initList();
			}
			else
				activity.showStatus(R.drawable.rc_cart_empty_icon, activity.getString(R.string.rc_cart_empty));
			break;
		}		
	}
	
	@Override
	public void onNoNetwork(Message msg){
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestCallback,true);
		}
		else
		{
			onTimeout(msg);
		}
	}

	@Override
	public void onTimeout(Message msg) {
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_no_network, activity.getString(R.string.network_error), activity.requestCallback,true);
		}
		else
		{
			onServerError(msg);
		}
	}
	
	@Override
	public void onServerError(Message msg) {
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_server_error, activity.getString(R.string.server_error), activity.requestCallback,true);
		}
		else
		{
			onFailure(msg);
		}
	}

	@Override
	public void onFailure(Message msg) {
		if(activity.eventRegistry.getRequestType() == 1)
		{
			activity.showStatus(R.drawable.icon_load_failure, activity.getString(R.string.load_failure), activity.requestCallback,true);
		}
		else
		{
			ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, (String) msg.obj, R.string.dialog_btn_ok, new PurchaseOrdersRetryListener(this));
		}
	}

	

}
