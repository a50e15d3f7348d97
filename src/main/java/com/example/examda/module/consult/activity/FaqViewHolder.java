/*
 * Holds the two text views of a FAQ row, so they are found only once for each row and not on every
 * bind.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.TextView;

import com.example.examda.R;

/**
 * 问答列表项视图: the title and subtitle of a FAQ row, kept in the row's tag.
 */
class FaqViewHolder {
    final FaqAdapter adapter;
    TextView titleView;
    TextView subtitleView;

    /**
     * The view passed in must be the inflated row that holds faq_title and faq_subtitle.
     */
    FaqViewHolder(FaqAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.faq_title);
        subtitleView = (TextView) view.findViewById(R.id.faq_subtitle);
    }
}
