package com.example.examda.module.own.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;

/**
 * 网页: the page of the "url" extra under the "title" extra (agreements, help, news).
 */
public class O04_PublicWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o04_publicwebview);
		setTitleBar(getIntent().getStringExtra("title"), null, null);
		setLeftIcon(Integer.valueOf(R.drawable.login_back_icon));
		WebView webView = (WebView) findViewById(R.id.web_view);
		// Links open in this screen, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
