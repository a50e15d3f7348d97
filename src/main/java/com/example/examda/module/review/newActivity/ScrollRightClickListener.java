/*
 * Moves the class-type pager one page forward.
 */
package com.example.examda.module.review.newActivity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.examda.R;

/**
 * 下一个班型.
 */
class ScrollRightClickListener implements View.OnClickListener {

    final NR01_CourseHomeActivity activity;

    ScrollRightClickListener(NR01_CourseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stops at the last index, visibleClasses.size() - 1, and does nothing while the list is
        // null. With 3 classes, currentTab 2 is the end.
        if (activity.visibleClasses != null && activity.currentTab < activity.visibleClasses.size() - 1) {
            ((ViewPager) activity.findViewById(R.id.nr01_vlbelow)).setCurrentItem(activity.currentTab + 1);
        }
    }
}
