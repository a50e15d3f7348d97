/*
 * Shows the detail page of one VIP exam point: the title bar, three stat views and an optional
 * bottom action area, plus HTML passed to loadWebContent, whose images are made clickable through
 * a JavaScript bridge. onCreate reads classId, sourceId and title from the saved state or the
 * launch extras, builds the views and issues request type 1 with dataCallback. onResume repeats
 * that request whenever the shared examPointChanged flag is set. The handler, callbacks and
 * listeners created here all receive this activity, and several of its fields are package-visible
 * for that reason.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.newQuesBank.view.StickyScrollView;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.methods.networking.NetworkRequest;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

/**
 * Class Name : VA06_ExamPointDetailActivity.java<br>
 * Description : VIP考点详情页面<br>
 */
@SuppressLint("SetJavaScriptEnabled")
public class VA06_ExamPointDetailActivity extends BaseActivity {

    StickyScrollView scrollView;
    private RelativeLayout actionLayout;
    private TextView titleView; //考试要点标题
    TextView firstStatView,
            secondStatView,
            thirdStatView;

    private String title;       //标题
    String classId,
            sourceId;
    /**
     * -1 is kept when the launch intent carries no learningStatus extra.
     */
    int learningStatus = -1;

    int vipCount,
            didCount;

    boolean loaded = false;

    private Bundle extras;

    @SuppressLint("HandlerLeak")
    Handler handler = new ExamPointHandler(this);

    NetworkCallback dataCallback = new ExamPointCallback(this);

    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.na03_exam_detail);

        // After recreation the saved bundle replaces the launch extras, but learningStatus on the
        // next line still comes from the intent, because onSaveInstanceState does not store it.
        extras = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        learningStatus = getIntent().getIntExtra("learningStatus", -1);
        // With no extras at all, no views are initialised and no request is sent.
        if (extras != null) {
            sourceId = extras.getString("sourceId");
            classId = extras.getString("classId");
            title = extras.getString("title");
            setTitleBar(title, R.color.titleDefault, R.color.white);
            setLeftIcon(R.drawable.back_white);

            initViews();

            eventRegistry.request(1, dataCallback);
        }
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        scrollView = (StickyScrollView) findViewById(R.id.content_view);
        actionLayout = (RelativeLayout) findViewById(R.id.na03_rl_action);

        //考试要点标题
        titleView = (TextView) findViewById(R.id.na03_tv_title);
        if (extras != null) {
            titleView.setText(extras.getString("title"));
        }

        firstStatView = (TextView) findViewById(R.id.na03_tv_first_stat);
        secondStatView = (TextView) findViewById(R.id.na03_tv_second_stat);
        thirdStatView = (TextView) findViewById(R.id.na03_tv_third_stat);

        // The web content view starts hidden.
        findViewById(R.id.na03_webview_content).setVisibility(View.GONE);

        ((ImageView) findViewById(R.id.na03_iv_flag)).setImageDrawable(getResources().getDrawable(R.drawable.exam_point_flag));

        FrameLayout leftLayout = (FrameLayout) findViewById(R.id.na03_fl_first);
        View lineView = findViewById(R.id.na03_line);
        View bottomLayout = findViewById(R.id.na03_ly_bottom);
        // The left stat block, the divider and the bottom bar are visible only when the current
        // class has a nonzero VIP type and the knowledgeId extra is not "0"; a missing knowledgeId
        // counts as not "0".
        int gone = appState.getCurrentClass(context).getVipTypes() != 0 && !"0".equals(getIntent().getStringExtra("knowledgeId")) ? View.VISIBLE : View.GONE;
        leftLayout.setVisibility(gone);
        lineView.setVisibility(gone);
        bottomLayout.setVisibility(gone);
        // Both counts default to 0 when the intent lacks the extras.
        vipCount = getIntent().getIntExtra("vipCount", 0);
        didCount = getIntent().getIntExtra("didCount", 0);

        findViewById(R.id.na03_ly_first_stat).setOnClickListener(new LeftButtonClickListener(this));
        findViewById(R.id.na03_ly_third_stat).setOnClickListener(new RightButtonClickListener(this));
        actionLayout.setOnClickListener(new ActionLayoutClickListener(this));
    }

    //请求数据
    void loadExamPoints(int filter, int doNumber, int doType) {
        new NetworkRequest().request(1,
                new ExamPointResponseCallback(this,
                        doType,
                        doNumber,
                        filter));
    }

    @SuppressLint("JavascriptInterface")
    void loadWebContent(final String htmlText) {
        BanDoubleClickWebView webView = (BanDoubleClickWebView) findViewById(R.id.na03_webview_content);
        // The interface name must match window.imagelistner in the script built by
        // injectImageClickScript.
        webView.addJavascriptInterface(new JsImageBridge(this), "imagelistner");
        webView.setWebViewClient(new ExamWebViewClient(this));
        appState.loadHtml(webView, context, htmlText, 2);
    }

    /**
     * Builds a javascript: URL that gives each img element present at run time a click handler
     * passing its src to the bridge's openImage; images added to the page afterwards get no
     * handler.
     */
    void injectImageClickScript(WebView view) {
        String JAVA_SCRIPT = "javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()  " + "    { "
                + "         window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()";
        view.loadUrl(JAVA_SCRIPT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only these three values are saved, and they are exactly what onCreate reads back from a
        // non-null saved bundle.
        outState.putString("classId", classId);
        outState.putString("sourceId", sourceId);
        outState.putString("title", title);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (appState.examPointChanged) {
            // The flag is cleared before the request, so one change triggers one reload.
            appState.examPointChanged = false;

            eventRegistry.request(1, dataCallback);
        }
    }

}
