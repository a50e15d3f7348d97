/*
 * Shows a VIP big-data page in a JavaScript-enabled web view. A tips view is hidden when the
 * launch intent reports the VIP as already open, and the open button is wired. The web view is set
 * up for uncached loading with DOM storage, then loads a URL formatted from the current class.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.api.ApiConfig;
import com.bravoza.library.view.webView.ProgressWebView;

/**
 * Class Name : VA09_BigDataDetailActivity.java<br>
 * Description : VIP大数据详情页面<br>
 */
@SuppressLint("SetJavaScriptEnabled")
public class VA09_BigDataDetailActivity extends BaseActivity {

    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.na08_big_data_detail);

        setLeftIcon(R.drawable.back_white);

        setTitleBar(getString(R.string.bigDataTitle), R.color.titleDefault, R.color.white);

        boolean isOpenedVip = getIntent().getBooleanExtra("isOpenedVip", false);
        // A missing isOpenedVip extra counts as false, so the tips stay visible.
        findViewById(R.id.na08_tv_tips).setVisibility(isOpenedVip ? View.GONE : View.VISIBLE);
        findViewById(R.id.na08_btn_open).setOnClickListener(new BigDataOpenVipClickListener(this));

        webView = (ProgressWebView) findViewById(R.id.content_view);

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(appState.getUserAgent(context, webView));

        // LOAD_NO_CACHE makes each load go to the network instead of reusing cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 缓存模式
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // With overview mode below, the page uses its own viewport width and is zoomed out to fit
        // the screen width.
        webSettings.setUseWideViewPort(true);

        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Under free access the book name is an empty string; otherwise it is the current class's
        // getClassCname value.
        String bookName = !appState.isFreeAccess(context) ? appState.getCurrentClass(context).getClassCname() : "";

        // The format string receives the class id, the literal "2" and the book name, in that
        // order.
        String uri = String.format(new ApiConfig().aboutFormatUrl, appState.getCurrentClass(context).getClassId(), "2", bookName);

        // The client is set before loadUrl so it handles the first page load as well.
        webView.setWebViewClient(new BigDataWebViewClient(this));

        webView.loadUrl(uri);
    }

}
