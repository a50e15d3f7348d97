/*
 * Keeps the selection indicator in step with the pager. Whenever a page becomes current, it looks
 * up that page's image URL among the selected URLs and shows the selected or the default drawable.
 */
package com.example.examda.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.examda.R;

class CoolViewPageChangeListener implements ViewPager.OnPageChangeListener {

    final E04_CoolViewActivity activity;

    private final View indicatorView;

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // accessSelectedIndex gives -1 when the URL is not in the selection; the same test is used
        // by CoolViewTouchListener when toggling.
        if (E04_CoolViewActivity.accessSelectedIndex(activity, activity.imageUrls[position]) != -1) { // 如果是已选择栏目
            indicatorView.setBackgroundResource(R.drawable.cool_view_selected);
        } else { // 如果不是已选择栏目
            indicatorView.setBackgroundResource(R.drawable.cool_view_default);
        }
    }

    CoolViewPageChangeListener(E04_CoolViewActivity activity, View v) {
        this.activity = activity;
        indicatorView = v;
    }
}
