/*
 * Loads the buyer's signing record for one product and protocol into the signing form. onStart
 * shows the loading view, doRequest calls getProtocolRecord with the activity's ids, and onSuccess
 * hides the loading view before fillRecord.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.module.review.entitys.SignupRecord;

/** 签协议: loads the buyer's record of the protocol (request 1) into the form. */
class SignProtocolCallback extends NetworkCallback {
	final NR03_SignProtocolActivity activity;

	SignProtocolCallback(NR03_SignProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading();
	}

	@Override
	public Message doRequest() {
		return new ExamRequest().getProtocolRecord(activity.context, activity.productId, activity.protocolId);
	}

	@Override
	public void onSuccess(Message msg) {
		activity.hideLoading();
		// msg.obj must be a SignupRecord here, or the cast throws ClassCastException.
		activity.fillRecord((SignupRecord) msg.obj);
	}

	@Override
	public void onFailure(Message msg) {
		// showStatus receives the message text and this callback. msg.obj must be a String here.
		activity.showStatus(R.drawable.main_data_exception, (String) msg.obj, this, true);
	}
}
