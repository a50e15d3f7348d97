/*
 * Listener set on each group header row; its onClick body is empty, so header taps do nothing.
 */
package com.example.examda.module.review.newActivity;

import android.view.View;

class GroupClickListener implements View.OnClickListener {
    final ReviewExpandableAdapter adapter;

    GroupClickListener(ReviewExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {

    }
}
