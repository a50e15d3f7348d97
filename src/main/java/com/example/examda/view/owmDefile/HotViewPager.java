/*
 * Adds nothing to ViewPager: both constructors pass straight through, and the second is the one
 * inflation calls with XML attributes.
 */
package com.example.examda.view.owmDefile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 头条幻灯的 ViewPager (the banner carousels' pager, laid out in the layouts).
 */
public class HotViewPager extends ViewPager {

    public HotViewPager(Context context) {
        super(context);
    }

    public HotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
