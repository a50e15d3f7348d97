/*
 * Holds the text views of one coupon row; YhqAdapter.getView fills them after inflating and
 * rewrites their content on every bind.
 */
package com.example.examda.module.own.activity;

import android.widget.TextView;

/**
 * YhqItemHolder
 *
 * 优惠券列表item视图
 */
class YhqItemHolder
{
    final YhqAdapter adapter;

    TextView numberText;
    TextView nameText;
    TextView dateText;
    TextView statusText;
    TextView amountText;

    YhqItemHolder(YhqAdapter adapter) {
        this.adapter = adapter;
    }
}
