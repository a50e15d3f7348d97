/*
 * Deletes one cart item on the server through CartApi. On success it removes the item from the
 * local list chosen by mode (1 for course items, 2 for other items), caches the cart and redraws.
 * mode only picks the local list; the type sent to the server comes from the item itself, 1 for
 * courses and 2 otherwise.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.CourseItem;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class QuantityUpdateCallback extends NetworkCallback {
	
	private final int mode;

	private final CourseItem item;
	
	final NR15_ShoppingCartActivity activity;

	QuantityUpdateCallback(NR15_ShoppingCartActivity activity, int mode, CourseItem item) {
		this.activity = activity;
		this.mode = mode;
		this.item = item;
	}
	
	@Override
	public void onStart() {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		activity.dialog = new LoadingDialog(activity.context,R.string.rc_loading_cart,false);
	}

	@Override
	public void onFinish() {
		activity.dialog.dismiss();
	}

	@Override
	public void onFailure(Message msg) {
		ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, (String)msg.obj, R.string.dialog_btn_ok, null);
	}

	@Override
	public void onSuccess(Message msg) {
		ToastUtil.showToast(activity.context, R.string.rc_deleted);
		if (mode == 1) {
			activity.cart.getMyClassItems().remove(item);
		} else if (mode == 2) {
			activity.cart.getOtherItems().remove(item);
		}
		activity.saveCartToCache();
		activity.adapter.notifyDataSetChanged();
		// getCount also counts the discount and coupon rows, so the empty state appears only when
		// neither of those rows remains either.
		if (activity.adapter.getCount() == 0) {
			activity.showStatus(R.drawable.rc_cart_empty_icon, activity.getString(R.string.rc_cart_empty));
			activity.topRightTextView.setVisibility(View.GONE);
		} else {
			activity.topRightTextView.setVisibility(View.VISIBLE);
			// Otherwise the list is shown again and setupViews is run again.
			activity.hideLoading();
			activity.setupViews();
		}
	}

	@Override
	public Message doRequest() {
		CartApi api = new CartApi();
		return api.deleteItem(activity.context, item.getId(), item.getIsMyClass()!=1 ? 2 : 1);
	}
}
