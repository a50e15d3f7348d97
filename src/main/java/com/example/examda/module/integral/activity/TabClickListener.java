/*
 * Maps a tab view back to its page through PageChangeListener.TABS and turns the pager there.
 */
package com.example.examda.module.integral.activity;

import android.view.View;

/**
 * A record tab: turns the pager to its page (the pager then marks the tab).
 */
class TabClickListener implements View.OnClickListener {
    final I02_integralDetails activity;

    TabClickListener(I02_integralDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The index in TABS is the page; a view whose id is not listed changes nothing.
        for (int i = 0; i < PageChangeListener.TABS.length; i++) {
            if (PageChangeListener.TABS[i] == v.getId()) {
                // The tab is not marked here; onPageSelected marks it.
                activity.pager.setCurrentItem(i);
            }
        }
    }
}
