/*
 * Click handler that switches the given pager to the page index it was built with, whichever view
 * was clicked.
 */
package com.example.examda.module.review.newActivity;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabClickListener implements android.view.View.OnClickListener {
    final NR01_CourseHomeActivity activity;
    private final ViewPager pager;
    private final int index;

    @Override
    public void onClick(View view) {
        pager.setCurrentItem(index);
    }

    TabClickListener(NR01_CourseHomeActivity courseHomeActivity, ViewPager viewpager, int i) {
        activity = courseHomeActivity;
        pager = viewpager;
        index = i;
    }
}
