/*
 * A plain ScrollView usable from layout XML; it has only the constructor that inflation calls.
 */
package com.example.examda.module.newQuesBank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** 考点详情的滚动区. */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
