/*
 * Pager listener that keeps the activity's class tabs in step with the pager. On each page
 * selection it moves the select flag from currentTab to the new tab, scrolls the tab strip and
 * stores the new index; scroll events are ignored.
 */
package com.example.examda.module.review.newActivity;

import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;

import com.example.examda.module.review.entitys.CourseMyClass;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final NR01_CourseHomeActivity activity;
    private final HorizontalScrollView scrollView;
    
    TabPageChangeListener(NR01_CourseHomeActivity courseHomeActivity, HorizontalScrollView horizontalscrollview) {
        super();
        activity = courseHomeActivity;
        scrollView = horizontalscrollview;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // The page index wraps by the number of visible classes: with 5 classes, page 7 selects
        // tab 2.
        int j = i % activity.visibleClasses.size();
        ((CourseMyClass) activity.visibleClasses.get(activity.currentTab)).setSelect(false);
        ((CourseMyClass) activity.visibleClasses.get(j)).setSelect(true);
        // The strip scrolls so the tab's left edge sits two tab widths from the strip's left edge:
        // a left of 400 and a width of 100 give x = 200.
        scrollView.scrollTo(((CourseMyClass) activity.visibleClasses.get(j)).getView().getLeft() - ((CourseMyClass) activity.visibleClasses.get(j)).getView().getWidth() * 2, 0);
        ((CourseMyClass) activity.visibleClasses.get(j)).notifyDataSetChanged();
        activity.currentTab = j;
    }
}
