/*
 * Shows weekly news periods in an XListView, loaded through one WeeklyHandler. The first load is
 * request 1, and refreshes go through WeeklyRefreshListener, which is given this activity. periods
 * is a raw List, so its element type is not fixed here.
 */
package com.example.examda.module.consult.activity;

import android.os.Bundle;

import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.XListView.XListView;
import com.example.examda.R;
import com.example.examda.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 每周资讯: the weekly periods of the current class, each with its pinned news and a carousel of
 * the others; pull to refresh, and more by the page mark.
 */
public class C12_Weekly extends BaseActivity {

    List periods = new ArrayList();
    WeeklyAdapter adapter;
    NetworkCallback callback = new WeeklyHandler(this);
    XListView listView;
    /** 翻页标记: "" for the first page. */
    String pageMark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c12_weekly);
        setTitleBar(R.string.c12_title, null, null);
        setLeftIcon(Integer.valueOf(R.drawable.icon_back));
        listView = (XListView) findViewById(R.id.c12_list);
        adapter = new WeeklyAdapter(this);
        listView.setAdapter(adapter);
        // Load-more is off at the start, so only a pull-down refresh is offered at first.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new WeeklyRefreshListener(this));
        eventRegistry.request(1, callback);
    }

    /** "2026-12-07..." as "12月07日"; a shorter text as it is. */
    String formatDate(String date) {
        // Takes characters 5–7 as the month and 8–10 as the day of a "yyyy-MM-dd..." text; null,
        // or anything shorter than 10 characters, comes back unchanged.
        return date != null && date.length() >= 10 ? date.substring(5, 7) + "月" + date.substring(8, 10) + "日" : date;
    }
}
