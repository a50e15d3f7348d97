/*
 * Handles the pay button. Guests must fill in the phone and coupon fields before request 4 is sent
 * with the cart callback; signed-in users either go through a duplicate-book dialog or go straight
 * to refreshCartData.
 */
package com.example.examda.module.review.newActivity;

import android.text.TextUtils;
import android.view.View;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;
import com.example.examda.view.dialog.ConfirmDialog;
import com.bravoza.library.view.animation.ElasticTwoScrollView;

class PayClickListener implements View.OnClickListener {
	
	final NR15_ShoppingCartActivity activity;

	PayClickListener(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.appState.isGuest(activity.context)) {
			String verifyCode;
			// Each field falls back to an empty string when its view or its text is null, so the
			// checks below never see null.
			if (activity.remarkEdit != null && activity.remarkEdit.getText() != null) {
				verifyCode = activity.remarkEdit.getText().toString();
			} else {
				verifyCode = "";
			}
			String captcha;
			if (activity.captchaEdit != null && activity.captchaEdit.getText() != null) {
				captcha = activity.captchaEdit.getText().toString();
			} else {
				captcha = "";
			}
			String studyId;
			if (activity.couponEdit != null && activity.couponEdit.getText() != null) {
				studyId = activity.couponEdit.getText().toString();
			} else {
				studyId = "";
			}
			// Any blank field, captcha included, scrolls the page to the list's bottom edge; the
			// captcha plays no part in the toasts below.
			if (verifyCode == null || verifyCode.length() == 0
					|| captcha == null || captcha.length() == 0
					|| studyId == null || studyId.length() == 0) {
				((ElasticTwoScrollView)activity.findViewById(R.id.nr15_scrollView)).smoothScrollTo(0, activity.listView.getBottom());
			}
			// Only one error is reported at a time, using the field's hint text and checking the
			// phone field first.
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUtil.showToast(activity.context, activity.remarkEdit.getHint().toString());
			} else if (TextUtils.isEmpty(studyId)) {
				ToastUtil.showToast(activity.context, activity.couponEdit.getHint().toString());
			} else {
				activity.eventRegistry.request(4, activity.cartCallback);
			}
		} else {
			// The dialog's listener also ends in refreshCartData, as the direct branch does.
			if (activity.hasDuplicateBook()) {
				ConfirmDialog.show(activity.context, R.string.dialog_prompt_title, activity.getString(R.string.rc_duplicate_book), R.string.rc_buy_both, R.string.rc_cancel, null , new ShoppingCartSubmitDialogListener(this));
			} else {
				activity.refreshCartData();
			}
		}
	}
}
