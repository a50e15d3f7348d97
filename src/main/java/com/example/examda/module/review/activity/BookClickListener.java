/*
 * Opens O04_PublicWebActivity with three extras: the login_service_tx string as title,
 * serviceHelpHtmlUrl from a new ApiConfig as url, and type 0.
 */
package com.example.examda.module.review.activity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

/**
 * 支付说明: the service help page.
 */
class BookClickListener implements View.OnClickListener {

	final R25_PaymentActivity activity;

	BookClickListener(R25_PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, O04_PublicWebActivity.class);
		intent.putExtra("title", activity.getString(R.string.login_service_tx));
		intent.putExtra("url", new ApiConfig().serviceHelpHtmlUrl);
		intent.putExtra("type", 0);
		// Started with startActivity rather than for a result, so the payment screen gets nothing
		// back.
		activity.startActivity(intent);
	}
}
