package com.example.examda.module.review.newActivity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 班型课程页: one course list a class type, in the order of the tabs.
 */
class ListPagerAdapter extends PagerAdapter {

    final NR01_CourseHomeActivity activity;
    private final ArrayList<ListView> pages;

    ListPagerAdapter(NR01_CourseHomeActivity activity, ArrayList<ListView> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
