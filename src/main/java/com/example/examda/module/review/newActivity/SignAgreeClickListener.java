/*
 * Handles the agree-and-sign button. It checks the agreement box and the three form fields, then
 * sends the signing request with the trimmed name, ID number and phone. On success it sets two
 * refresh flags in the app state and closes the signing screen. On failure it shows the server's
 * message as a toast.
 */
package com.example.examda.module.review.newActivity;

import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.example.examda.R;
import com.example.examda.api.ExamRequest;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.LoadingDialog;

/**
 * 同意并签署: once the user has ticked the agreement and filled the form, signs the protocol with
 * the name, ID card number and phone; a signed protocol closes the form.
 */
class SignAgreeClickListener implements View.OnClickListener {
	final NR03_SignProtocolActivity activity;
	private final CheckBox agree;

	SignAgreeClickListener(NR03_SignProtocolActivity activity, CheckBox agree) {
		this.activity = activity;
		this.agree = agree;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent until the box is ticked; the fields are not even read before that.
		if (!agree.isChecked()) {
			ToastUtil.showToast(activity.context, R.string.protocol_agree_first);
			return;
		}
		// Values are trimmed, so a field holding only spaces counts as empty. They are final so
		// the anonymous callback can capture them.
		final String name = activity.realname.getText().toString().trim();
		final String codeId = activity.identifynumber.getText().toString().trim();
		final String tel = activity.handphone.getText().toString().trim();
		// All three fields must be non-empty. No format of the ID number or phone is checked here.
		if (name.length() == 0 || codeId.length() == 0 || tel.length() == 0) {
			ToastUtil.showToast(activity.context, R.string.protocol_fill_all);
			return;
		}
		new NetworkRequest().request(2, new NetworkCallback() {
			@Override
			public void onStart() {
				// The dialog is stored on the activity so onFinish can dismiss it. onFinish
				// therefore relies on onStart having run first.
				activity.loadingDialog = new LoadingDialog(activity.context, R.string.exercises_loading, false);
			}

			@Override
			public void onFinish() {
				activity.loadingDialog.dismiss();
			}

			@Override
			public Message doRequest() {
				// Sends the values read at click time, so edits made while the request runs are
				// not included.
				return new ExamRequest().signProtocol(activity.context, activity.productId, activity.protocolId, name, codeId, tel);
			}

			@Override
			public void onSuccess(Message msg) {
				// These flags are only set to true here; this callback never clears them.
				activity.appState.protocolListChanged = true;
				activity.appState.refreshVipQues = true;
				activity.finish();
			}

			@Override
			public void onFailure(Message msg) {
				ToastUtil.showToast(activity.context, (String) msg.obj);
			}
		});
	}
}
