/*
 * Toggles whether the pager's current image is selected when the status view is touched, keeping
 * to the activity's maxCount cap. After each change it refreshes the counter text, which shows the
 * selected count out of the maximum.
 */
package com.example.examda.activity;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

class CoolViewTouchListener implements View.OnTouchListener {

    private final TextView countView;

    private final View statusView;

    private final ViewPager pager;

    final E04_CoolViewActivity activity;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press toggles; moves and releases pass through untouched.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Already selected: the entry at its found index is removed and the default marker is
        // shown.
        if (E04_CoolViewActivity.accessSelectedIndex(activity, activity.imageUrls[pager.getCurrentItem()]) != -1) { // 如果为已选择栏目
            activity.selectedUrls.remove(E04_CoolViewActivity.accessSelectedIndex(activity, activity.imageUrls[pager.getCurrentItem()]));
            statusView.setBackgroundResource(R.drawable.cool_view_default);
        } else { // 如果不是已选择栏目
            // Cap reached: for example, with maxCount 5 and five URLs chosen, tapping an
            // unselected page only shows a toast. Returning true consumes the press and skips the
            // counter update.
            if (activity.selectedUrls.size() >= activity.maxCount) {
                ToastUtil.showToast(activity.context, R.string.cool_view_over_max_hint);
                return true;
            } else {
                if (E04_CoolViewActivity.accessSelectedIndex(activity, activity.imageUrls[pager.getCurrentItem()]) == -1) {
                    activity.selectedUrls.add(activity.imageUrls[pager.getCurrentItem()]);
                }
                statusView.setBackgroundResource(R.drawable.cool_view_selected);
            }
        }
        // The text is the label followed by size/max; for example, the third pick with maxCount 5
        // ends in "3/5".
        countView.setText(activity.getString(R.string.cool_view_selected_count) + activity.selectedUrls.size() + "/" + activity.maxCount);
        // Returning false after a toggle lets the view's own touch handling continue.
        return false;
    }

    CoolViewTouchListener(E04_CoolViewActivity activity, ViewPager viewPager, View view, TextView textView) {
        this.activity = activity;
        pager = viewPager;
        statusView = view;
        countView = textView;
    }
}
