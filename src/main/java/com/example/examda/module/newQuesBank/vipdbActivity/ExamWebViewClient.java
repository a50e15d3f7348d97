/*
 * After each page load in the exam point's WebView, asks the detail screen to add its image-tap
 * script, so the script is present on whatever page has just finished.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The exam point's text: once shown, its pictures answer taps. */
class ExamWebViewClient extends WebViewClient {
	final VA06_ExamPointDetailActivity activity;

	ExamWebViewClient(VA06_ExamPointDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.injectImageClickScript(view);
	}
}
