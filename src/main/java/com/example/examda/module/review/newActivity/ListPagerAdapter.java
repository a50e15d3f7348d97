/*
 * Supplies a ViewPager with pages that already exist: nothing is inflated here, and each page view
 * is attached while shown and detached when paged away.
 */
package com.example.examda.module.review.newActivity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over a fixed list of views: a page is added when shown and removed when paged out.
 * 班型课程页 (NR01: one course list a class type, in the order of the tabs) and the record pages of I02.
 */
public class ListPagerAdapter extends PagerAdapter {

    private final List<? extends View> pages;

    public ListPagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    /**
     * The activity is not kept; this constructor only passes the list on.
     */
    ListPagerAdapter(NR01_CourseHomeActivity activity, ArrayList<ListView> pages) {
        this(pages);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key object is the view itself, as returned by instantiateItem, so plain
        // identity decides the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removal is required: a view can have only one parent, and adding a page again while
        // it is still attached throws.
        container.removeView((View) object);
    }
}
