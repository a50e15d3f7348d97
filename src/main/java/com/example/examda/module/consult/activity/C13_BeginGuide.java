/*
 * Shows a grid of guide tags and a WebView for the help page of the chosen tag. BeginGuideHandler
 * runs request 1, and TagItemClickListener is given this activity to act on tag clicks.
 */
package com.example.examda.module.consult.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.entitys.ExamClassList;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手指南: the row of guide tags of the "linkid" extra, and the help page of the chosen tag.
 */
public class C13_BeginGuide extends BaseActivity {

    NetworkCallback callback = new BeginGuideHandler(this);
    List<ExamClassList> classLists = new ArrayList<ExamClassList>();
    List<ExamClassList> tags = new ArrayList<ExamClassList>();
    TagAdapter tagAdapter;
    /** 选中的标签. */
    int selectedTag;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c13_beginguide);
        setTitleBar(R.string.c13_title, null, null);
        setLeftIcon(Integer.valueOf(R.drawable.icon_back));
        GridView tagView = (GridView) findViewById(R.id.c13_tags);
        // selectedTag is passed by value, so the adapter gets 0 here, and a later change to the
        // field does not reach it through this argument.
        tagAdapter = new TagAdapter(this, tags, selectedTag);
        tagView.setAdapter(tagAdapter);
        tagView.setOnItemClickListener(new TagItemClickListener(this));
        webView = (WebView) findViewById(R.id.c13_webview);
        // Links on the help page then open inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        eventRegistry.request(1, callback);
    }
}
