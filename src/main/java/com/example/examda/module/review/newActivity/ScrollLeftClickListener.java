/*
 * Moves the class-type pager one page back.
 */
package com.example.examda.module.review.newActivity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.examda.R;

/**
 * 上一个班型.
 */
class ScrollLeftClickListener implements View.OnClickListener {

    final NR01_CourseHomeActivity activity;

    ScrollLeftClickListener(NR01_CourseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the first page (currentTab 0) the click does nothing. currentTab itself is not
        // changed here.
        if (activity.currentTab > 0) {
            ((ViewPager) activity.findViewById(R.id.nr01_vlbelow)).setCurrentItem(activity.currentTab - 1);
        }
    }
}
