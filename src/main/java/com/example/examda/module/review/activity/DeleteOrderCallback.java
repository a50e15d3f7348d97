/*
 * Deletes one cart item on the server, then removes it from the matching local list, saves the
 * cart and redraws the list and the select-all state. The position value passed in by the menu
 * listener picks the list: 1 for my-class items, 2 for other items.
 */
package com.example.examda.module.review.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.CourseItem;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;

class DeleteOrderCallback extends com.bravoza.library.methods.networking.NetworkCallback {

	final PurchaseOrdersMenuItemClickListener listener;
	private final int position;
	private final CourseItem item;
	
	DeleteOrderCallback(PurchaseOrdersMenuItemClickListener listener, int position, CourseItem item) {
		this.listener = listener;
		this.position = position;
		this.item = item;
	}
	
	@Override
	public void onStart() {
		// Any dialog already showing is dismissed before the shared loadingDialog field is
		// replaced, so only one stays open.
		if(listener.activity.loadingDialog != null){
			listener.activity.loadingDialog.dismiss();
		}
		listener.activity.loadingDialog = new LoadingDialog(listener.activity.context,R.string.rc_loading_cart,false);
	}
	
	@Override
	public void onFinish() {
		listener.activity.loadingDialog.dismiss();
	}
	
	@Override
	public void onFailure(Message msg) {
		ConfirmDialog.show(listener.activity.context, R.string.dialog_prompt_title, (String) msg.obj, R.string.dialog_btn_ok, null);
	}
	
	@Override
	public void onSuccess(Message msg) {
		ToastUtil.showToast(listener.activity.context, R.string.rc_deleted);
		// Any value other than 1 or 2 removes nothing locally, yet the cart is still saved and
		// redrawn.
		if(position == 1){
			listener.activity.order.getMyClassItems().remove(item);
		}
		else if(position == 2){
			listener.activity.order.getOtherItems().remove(item);
		}
		listener.activity.saveCart();
		listener.activity.orderAdapter.notifyDataSetChanged();
		listener.activity.updateSelectAll();
	}

	@Override
	public Message doRequest() {
		// The server item kind comes from the item itself: getIsMyClass 1 sends 1, and any other
		// value sends 2.
		return new CartApi().deleteItem(listener.activity.context, item.getId(), item.getIsMyClass() == 1 ? 1 : 2);
	}

}
