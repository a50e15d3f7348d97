/*
 * Adds only a setOrientation entry point to ViewPager, so callers that set an orientation keep
 * working while paging stays ViewPager's own.
 */
package com.example.examda.view.directionalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 可设方向的ViewPager: the course home's banner pager; the pages are laid out and paged as a
 * ViewPager does, whatever orientation it is given.
 */
public class DirectionalViewPager extends ViewPager {

    /**
     * For pagers built in code.
     */
    public DirectionalViewPager(Context context) {
        super(context);
    }

    /**
     * The constructor layout inflation calls, with the XML attributes.
     */
    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param orientation 0 horizontal, 1 vertical: not used, the pager pages horizontally */
    public void setOrientation(int orientation) {
    }
}
