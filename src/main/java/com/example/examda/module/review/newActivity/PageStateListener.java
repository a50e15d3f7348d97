/*
 * Page listener for the course home pager. It stores the selected page in bannerPosition and keeps
 * initialized true only while the pager rests exactly on a page.
 */
package com.example.examda.module.review.newActivity;

import android.support.v4.view.ViewPager;

class PageStateListener extends ViewPager.SimpleOnPageChangeListener {

    final NR01_CourseHomeActivity activity;

    PageStateListener(NR01_CourseHomeActivity courseHomeActivity) {
        super();
        activity = courseHomeActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
        // A zero offset means no page is partly scrolled; any other offset counts as mid-scroll.
        if(f!=0.0f){
            activity.initialized = false;
        }else{
            activity.initialized = true;
        }
    }

    @Override
    public void onPageSelected(int i) {
         activity.bannerPosition = i;
        }
}
