/*
 * Creates the order for the selected courses and books through CourseListRequest. When the server
 * returns a non-empty id string, it rebuilds the saved cart from the unchecked items and moves on
 * to order confirmation. Loading is shown from onStart to onFinish, and failures appear as a
 * toast.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.module.review.api.CourseListRequest;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class PromotionLoadCallback extends NetworkCallback {
	
	final NR15_ShoppingCartActivity activity;

	PromotionLoadCallback(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.dialog = new LoadingDialog(activity.context,R.string.dialog_loding_text,false);
	}

	@Override
	public void onFinish() {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
	}

	@Override
	public void onFailure(Message msg) {
		ToastUtil.showToast(activity.context, (String)msg.obj);
	}

	@Override
	public void onSuccess(Message msg) {
		String studyIds = (String) msg.obj;
		if (studyIds!=null&&studyIds.length()>0){
			if (!activity.getCourseIds().equals("")){
				// The saved cart is cleared and refilled with only the unchecked entries, so only
				// what was not ordered stays in it.
				activity.appState.clearCart();
				for (String id : activity.getUncheckedCourses()) activity.appState.addCartClass(id);
			}
			if (!activity.getBookIds().equals("")){
				activity.appState.resetCart();
				// Book entries take the form id.quantity; for example "123.2" is added as book 123
				// with quantity 2, and a missing or non-numeric part after the dot throws.
				for (String book : activity.getUncheckedBooks()) activity.appState.addCartBook(book.split("\\.")[0], Integer.parseInt(book.split("\\.")[1]));
			}
			activity.goToConfirmOrder(studyIds);
		}
	}

	@Override
	public Message doRequest() {
		String truename="";
		String receiver="";
		String mobile;
		// Guests and users without a bound mobile send the phone field text with an empty name and
		// location; all others send their stored mobile, name and location.
		if (activity.appState.isGuest(activity.context) || !activity.appState.getUser(activity.context).isBindMobile()) {
			if(activity.remarkEdit != null && activity.remarkEdit.getText()!=null){
				mobile = activity.remarkEdit.getText().toString();
			} else {
				mobile = "";
			}
		} else {
			mobile = activity.appState.getUser(activity.context).getMobile();
			truename = activity.appState.getUser(activity.context).getTrueName();
			receiver = activity.appState.getUser(activity.context).getLocation();
		}
		return new CourseListRequest().createOrder(activity.context,activity.getCourseIds(),activity.getBookIds(),truename,mobile,receiver,1);
	}
}
