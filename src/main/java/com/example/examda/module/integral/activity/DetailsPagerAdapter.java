/*
 * Connects the points details pager to the activity's pages.
 */
package com.example.examda.module.integral.activity;

import com.example.examda.module.review.newActivity.ListPagerAdapter;

/**
 * The three record pages of I02.
 */
class DetailsPagerAdapter extends ListPagerAdapter {

    DetailsPagerAdapter(I02_integralDetails activity) {
        // activity.pages is read only once, here, so this adapter must be built after initPages
        // has filled it.
        super(activity.pages);
    }
}
