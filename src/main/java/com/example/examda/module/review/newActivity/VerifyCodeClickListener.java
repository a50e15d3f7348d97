/*
 * Checks the phone field before sending request 2 with the cart callback. An empty field, or one
 * that fails isPhoneNumber, shows a toast instead. When captchaRequested is set and isLoggedOut is
 * not, an empty captcha field also blocks the request.
 */
package com.example.examda.module.review.newActivity;

import android.text.TextUtils;
import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.check.NetworkChecker;

class VerifyCodeClickListener implements View.OnClickListener {

	final NR15_ShoppingCartActivity activity;
	
	VerifyCodeClickListener(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.remarkEdit.getText() != null && !TextUtils.isEmpty(activity.remarkEdit.getText())) {
			NetworkChecker checker = new NetworkChecker();
			if (!checker.isPhoneNumber(activity.remarkEdit.getText().toString().trim())) {
				ToastUtil.showToast(activity.context, activity.getString(R.string.rc_invalid_phone));
			} else if (!activity.isLoggedOut && (activity.captchaEdit.getText() == null || TextUtils.isEmpty(activity.captchaEdit.getText()))
					&& activity.captchaRequested) {
				ToastUtil.showToast(activity.context, activity.captchaEdit.getHint().toString());
			} else {
				// When isLoggedOut is set the captcha row is hidden; otherwise it is shown and a
				// new captcha is requested before request 2 is sent.
				if (activity.isLoggedOut) {
					activity.findViewById(R.id.captcha_row_divider).setVisibility(View.GONE);
					activity.findViewById(R.id.captcha_row).setVisibility(View.GONE);
				} else {
					activity.findViewById(R.id.captcha_row_divider).setVisibility(View.VISIBLE);
					activity.findViewById(R.id.captcha_row).setVisibility(View.VISIBLE);
					activity.requestCaptcha();
				}
				activity.eventRegistry.request(2, activity.cartCallback);
			}
		} else {
			ToastUtil.showToast(activity.context, activity.remarkEdit.getHint().toString());
		}
	}
}
