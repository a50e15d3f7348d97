/*
 * A WebView that carries a thin horizontal ProgressBar as its own child at the top. The
 * WebChromeClient set in the constructor drives the bar from the page's load progress.
 * onScrollChanged moves the bar by the scroll offset so it stays at the visible top.
 */
package com.bravoza.library.view.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 加载时顶部显示细进度条的网页视图.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    /**
     * 进度条.
     */
    private final ProgressBar progressBar;

    /**
     * 构造方法，供布局文件使用.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style gives a bar that fills to a value, not a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // 3 dp converted to pixels and truncated: density 2.0 gives 6 px, and 1.5 gives 4.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView lays its children out as an AbsoluteLayout.
        addView(progressBar, new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        // A caller who sets another WebChromeClient replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while loading and disappears once the page is complete.
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Children scroll with the page, so the bar is moved to stay at the visible top.
        if (progressBar != null) {
            AbsoluteLayout.LayoutParams params =
                    (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
            // Scrolled to (0, 800), the bar is placed at y 800, the top edge of what is shown.
            params.x = l;
            params.y = t;
            progressBar.setLayoutParams(params);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
