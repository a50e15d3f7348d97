/*
 * Works as both R25's network callback and the payment SDK's PayCallback. Request 1 loads and
 * binds the order, or shows an error page with retry. Request 2 sends the coupon and balance
 * choices, and the string it returns starts the chosen payment. A payment answer of 9000 stores
 * the result and chains request 3, so the server can confirm it. Every outcome reaches
 * activity.onPayResult as a PayResp: ERR_OK when confirmed, ERR_COMM when a request fails,
 * ERR_USER_CANCEL for any other payment answer.
 */
package com.example.examda.module.review.activity;

import android.os.Message;

import com.example.examda.R;
import com.example.examda.api.CartApi;
import com.example.examda.entitys.PaymentOrder;
import com.example.examda.view.dialog.ConfirmDialog;
import com.example.examda.view.dialog.LoadingDialog;
import com.example.examda.wxapi.PayCallback;
import com.example.examda.wxapi.WxShareHelper;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * R25's requests: 1 loads the order ("msg" is its number), 2 pays it by the chosen channel
 * (Alipay, or WeChat), 3 asks the server whether the payment went through. Each payment result
 * reaches R25.onPayResult.
 */
class PaymentCallback extends NetworkCallback implements PayCallback {

	final R25_PaymentActivity activity;
	/** The payment's whole result, for the server to check (request 3). */
	private String payResult;

	PaymentCallback(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The first load uses the full-screen spinner. Paying and confirming use a modal dialog
		// whose text depends on the step.
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showLoading();
		} else {
			activity.loadingDialog = new LoadingDialog(activity.context, activity.eventRegistry.getRequestType() == 3
					? R.string.loading_text_get_payment_result : R.string.loading_text_submitting, false);
		}
	}

	@Override
	public void onFinish() {
		// Mirrors onStart, so each request type closes the indicator it opened.
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.hideLoading();
		} else {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public Message doRequest() {
		// The order number comes from the "msg" extra, the same for every request type.
		String orderNo = activity.getIntent().getStringExtra("msg");
		switch (activity.eventRegistry.getRequestType()) {
		case 1:
			return new CartApi().getPaymentOrder(activity.context, orderNo);
		case 2:
			// the red bag picked here (the screen's coupon) and the points (its balance), unless the order holds them
			String hbId = activity.order.getCouponLocked() == 0 && activity.couponPrice != 0.0 ? activity.couponId : "";
			// The available balance is sent only when the order has not locked it and the user
			// chose to use it. Otherwise "" is sent.
			String useInte = activity.order.getBalanceLocked() == 0 && activity.useBalance ? activity.order.getAvailableBalance() : "";
			// payType 0 pairs submitOrder here with WxShareHelper.pay in onSuccess. Any other
			// value pairs createOrder with startPay.
			if (activity.payType == 0) {
				return new CartApi().submitOrder(activity.context, orderNo, 1, hbId, useInte, activity.remark, "");
			}
			return new CartApi().createOrder(activity.context, orderNo, 1, hbId, useInte, activity.remark, "");
		default:
			// Request 3 reads the payResult stored in onPayResult, so it must only follow a 9000
			// answer.
			return new CartApi().queryPayResult(activity.context, payResult);
		}
	}

	@Override
	public void onSuccess(Message msg) {
		switch (activity.eventRegistry.getRequestType()) {
		case 1:
			activity.order = (PaymentOrder) msg.obj;
			activity.bindOrder();
			break;
		case 2:
			if (activity.payType == 0) {
				// pay takes a Context, while startPay takes the activity itself. Both report back
				// through this PayCallback.
				new WxShareHelper().pay(activity.context, this, (String) msg.obj);
			} else {
				new WxShareHelper().startPay(activity, this, (String) msg.obj);
			}
			break;
		default:
			// A confirmed payment becomes ERR_OK with an empty message.
			activity.onPayResult(result(BaseResp.ErrCode.ERR_OK, ""));
			break;
		}
	}

	@Override
	public void onFailure(Message msg) {
		if (activity.eventRegistry.getRequestType() == 1) {
			activity.showStatus(R.drawable.dialog_img_error, activity.getString(R.string.dialog_msg_error_data_unavailable),
					this, true);
		} else {
			// A failed request 2 or 3 becomes ERR_COMM carrying the server's message.
			activity.onPayResult(result(BaseResp.ErrCode.ERR_COMM, (String) msg.obj));
		}
	}

	/** The payment's answer (Alipay's or WeChat's): 9000 paid, as the server then confirms; else its memo is shown. */
	@Override
	public void onPayResult(Message result, String obj) {
		if (result.what == 9000) {
			// Stored before the request because doRequest for type 3 reads it.
			payResult = obj;
			activity.eventRegistry.request(3, this);
		} else {
			// Any answer other than 9000 is reported as ERR_USER_CANCEL with the answer's text.
			activity.onPayResult(result(BaseResp.ErrCode.ERR_USER_CANCEL, (String) result.obj));
		}
	}

	/**
	 * Wraps both channels' outcomes in one PayResp shape, so the activity handles a single result
	 * type.
	 */
	private static BaseResp result(int errCode, String errStr) {
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		resp.errStr = errStr;
		return resp;
	}
}
