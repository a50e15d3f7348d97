/*
 * Fetches the order price for the selected course and book ids through CartApi and shows the
 * result in the cart footer. onStart replaces the shared loading dialog and onFinish dismisses it,
 * so onFinish relies on onStart having run first. On success it sets the coupon text, stores the
 * cut list in idList and binds the summary, and it shows the promo section only when idList has
 * entries.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.OrderPrice;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;

class CouponLoadCallback extends NetworkCallback {
	
	final NR15_ShoppingCartActivity activity;

	CouponLoadCallback(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// Dismisses any dialog left open by an earlier request before the shared field is
		// replaced.
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		activity.dialog = new LoadingDialog(activity.context,R.string.nqn_loading,false);
	}

	@Override
	public void onFinish() {
		activity.dialog.dismiss();
	}

	@Override
	public void onFailure(Message msg) {
		ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, (String)msg.obj, R.string.dialog_btn_ok, new ShoppingCartLoadErrorListener(this));
	}

	@Override
	public void onSuccess(Message msg) {
		OrderPrice orderPrice = (OrderPrice) msg.obj;
		ImageView goBackImg = (ImageView) activity.findViewById(R.id.save_now_tv);
		if (orderPrice!=null){
			final TextView countTextView = (TextView)activity.findViewById(R.id.totalFavorablePrice);
			countTextView.setText(orderPrice.getCouponHtml());
			activity.idList = orderPrice.getCutHtmlList();
			activity.bindCartSummary(orderPrice);
			
			LinearLayout scLayout = (LinearLayout) activity.findViewById(R.id.nr15_sc_ll);
			if (activity.idList!=null&&activity.idList.size()>0){
				scLayout.setVisibility(View.VISIBLE);
				// Guests see the goBack image; signed-in users get a badge only when the server
				// returns a positive remaining time, which is also kept in remainingTime for
				// RefreshRunnable.
				if(activity.appState.isGuest(activity.context)){
					goBackImg.setVisibility(View.VISIBLE);
				} else {
					goBackImg.setVisibility(View.GONE);
					activity.remainingTime = orderPrice.getDateSecond(); 
					if(activity.remainingTime>0){
						activity.showCartBadge(activity.remainingTime);
					}
				}
			} else {
				scLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public Message doRequest() {
		CartApi api = new CartApi();
		return api.getOrderPrice(activity.context, activity.getCourseIds(), activity.getBookIds());
	}
}
