/*
 * Reads the page's title and address from the starting Intent and loads the page once, in
 * onCreate. When the isRegis extra is set, it also shows a right-hand button that replaces this
 * screen with O02_UserRegisterActivity.
 */
package com.example.examda.module.own.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
		// The title bar gets the title extra as passed, which is null when the extra is missing.
		setTitleBar(getIntent().getStringExtra("title"), null, null);
		setLeftIcon(Integer.valueOf(R.drawable.login_back_icon));
		WebView webView = (WebView) findViewById(R.id.web_view);
		// Links open in this screen, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
		// The register page leads on to registering with a phone number.
		if (getIntent().getBooleanExtra("isRegis", false)) {
			setRightButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(context, O02_UserRegisterActivity.class));
					// Finishing here means that going back from the registration screen skips this
					// web page.
					finish();
				}
			}, R.string.register_by_phone, R.color.header_title);
		}
	}
}
