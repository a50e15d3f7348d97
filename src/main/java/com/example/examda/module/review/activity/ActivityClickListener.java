/*
 * Bound to one ActivityInfo at construction, so each promotion row gets its own instance.
 */
package com.example.examda.module.review.activity;

import android.text.Html;
import android.view.View;

import com.example.examda.entitys.ActivityInfo;
import com.example.examda.view.ToastUtil;

/**
 * A promotion row of the order: shows its text.
 */
class ActivityClickListener implements View.OnClickListener {

	final R25_PaymentActivity activity;
	private final ActivityInfo info;

	ActivityClickListener(R25_PaymentActivity activity, ActivityInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		// The text is parsed as HTML and flattened with toString, so tags are dropped and only
		// plain text reaches the toast.
		ToastUtil.showToast(activity.context, Html.fromHtml(info.getText()).toString());
	}
}
