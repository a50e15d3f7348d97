/*
 * Keeps the tab row in step with the pager by marking the tab of each page that becomes selected.
 */
package com.example.examda.module.integral.activity;

import android.support.v4.view.ViewPager;

import com.example.examda.R;

/**
 * The pager's page marks its tab and shows its records.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /** The tabs of pages 0, 1 and 2. */
    static final int[] TABS = { R.id.i02_rb_payDetail, R.id.i02_rb_income, R.id.i02_rb_expenditure };

    final I02_integralDetails activity;

    PageChangeListener(I02_integralDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The page number indexes TABS, so the pager must have at most three pages.
        activity.selectTab(TABS[position]);
    }
}
