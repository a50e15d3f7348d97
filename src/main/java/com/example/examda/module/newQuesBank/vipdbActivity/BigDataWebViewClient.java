/*
 * Keeps navigation inside the big-data page's WebView: every link the page follows is loaded into
 * this same view.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 大数据 page: links open in the same view. */
class BigDataWebViewClient extends WebViewClient {
	final VA09_BigDataDetailActivity activity;

	BigDataWebViewClient(VA09_BigDataDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return false;
	}
}
