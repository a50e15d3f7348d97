/*
 * Drives a ViewPager whose pages are plain FrameLayouts, created on demand and kept per position
 * in a SparseArray, so a page comes back with its old content. The adapter only adds and removes
 * these containers. Content comes from fillPage, which runs when a page is selected, when setCount
 * first makes pages exist, and when setCurrentItem targets the page already shown. Subclasses
 * override fillPage; the base version does nothing.
 */
package com.example.examda.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 题目翻页: the pager of the question screens. Each page is an empty container that the
 * subclass fills in {@link #fillPage(ViewGroup, int)} when the page is shown.
 */
public class ExamConfigHelper {

    private final ViewPager pager;
    /**
     * Containers are never removed from this map. Each position keeps one container for the life
     * of the helper, even after destroyItem detaches it.
     */
    private final SparseArray<ViewGroup> pages = new SparseArray<ViewGroup>();
    private int count;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup page = page(position);
            // A cached container may still be attached from an earlier call, and adding a view
            // that already has a parent throws IllegalStateException, so it is only added when it
            // has no parent.
            if (page.getParent() == null) {
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. The container and its content stay in pages for reuse.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate the visible
            // pages. This works because the containers come back from pages unchanged.
            return POSITION_NONE;
        }
    };

    public ExamConfigHelper(ViewPager pager) {
        this.pager = pager;
        pager.setAdapter(adapter);
        // The page is filled every time it is selected, so fillPage may run many times for one
        // position and should replace the content rather than add to it.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fillPage(page(position), position);
            }
        });
    }

    private ViewGroup page(int position) {
        ViewGroup page = pages.get(position);
        if (page == null) {
            page = new FrameLayout(pager.getContext());
            pages.put(position, page);
        }
        return page;
    }

    /**
     * Fills the page shown at the position; the container holds the view put there before, if any.
     */
    protected void fillPage(ViewGroup page, int position) {
    }

    public int getPageCount() {
        return count;
    }

    /** Sets the number of pages; the first pages shown are filled at once. */
    public void setCount(int count) {
        // Only the change from zero pages to some pages fills the current page, because
        // onPageSelected does not fire for the first page shown. Example: setCount(10) from 0
        // fills page 0; a later setCount(20) fills nothing.
        boolean first = this.count == 0;
        this.count = count;
        adapter.notifyDataSetChanged();
        if (first && count > 0) {
            fillPage(page(pager.getCurrentItem()), pager.getCurrentItem());
        }
    }

    /** Adds pages at the end. */
    public void appendCount(int more) {
        // appendCount(5) on 10 pages gives 15. On an empty pager it fills the first page, just as
        // setCount does.
        setCount(count + more);
    }

    /** Shows the page; it is filled again when it is already the current one. */
    public void setCurrentItem(int position) {
        // ViewPager does not report selecting the page already shown, so this branch calls
        // fillPage itself to refresh it.
        if (position == pager.getCurrentItem()) {
            fillPage(page(position), position);
        } else {
            pager.setCurrentItem(position);
        }
    }

    /** The view of the page shown now. */
    public View getCurrentView() {
        ViewGroup page = pages.get(pager.getCurrentItem());
        // Returns the container's first child. If nothing was filled it returns the empty
        // container itself, and null when the current position has no container yet.
        return page != null && page.getChildCount() > 0 ? page.getChildAt(0) : page;
    }
}
