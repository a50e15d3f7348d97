/*
 * Opens the in-app web page activity when clicked, passing a title string resource, the service
 * help page URL and a type of 0 as extras; the context and strings come from the shopping cart
 * activity it holds.
 */
package com.example.examda.module.review.newActivity;

import android.content.Intent;
import android.view.View;

import com.example.examda.R;
import com.example.examda.api.ApiConfig;
import com.example.examda.module.own.activity.O04_PublicWebActivity;

class BookClickListener implements View.OnClickListener {
	
	final NR15_ShoppingCartActivity activity;

	BookClickListener(NR15_ShoppingCartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,O04_PublicWebActivity.class);
		intent.putExtra("title", activity.getString(R.string.login_service_tx));
		// A new ApiConfig is built on each click only to read the help page URL.
		intent.putExtra("url", new ApiConfig().serviceHelpHtmlUrl);
		intent.putExtra("type", 0);
		activity.startActivity(intent);
	}
}
