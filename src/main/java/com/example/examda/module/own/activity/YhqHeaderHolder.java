/*
 * Holds the header row's text view, filled in by YhqAdapter.getView when the header is inflated.
 */
package com.example.examda.module.own.activity;

import android.widget.TextView;

/**
 * YhqHeaderHolder
 *
 * 优惠券列表headerView
 */
class YhqHeaderHolder
{
    final YhqAdapter adapter;

    TextView headerText;

    YhqHeaderHolder(YhqAdapter adapter) {
        this.adapter = adapter;
    }
}
