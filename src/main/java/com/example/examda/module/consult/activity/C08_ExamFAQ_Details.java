/*
 * Opens the answer page from the "url" extra in a WebView, titled with the "title" extra.
 */
package com.example.examda.module.consult.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;

/**
 * 问答详情: the answer page of the "url" extra under the "title" extra.
 */
public class C08_ExamFAQ_Details extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c08_faq_details);
        setTitleBar(getIntent().getStringExtra("title"), null, null);
        setLeftIcon(Integer.valueOf(R.drawable.icon_back));
        WebView webView = (WebView) findViewById(R.id.c08_webview);
        // With a WebViewClient set, links followed on the page open inside this WebView instead of
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
