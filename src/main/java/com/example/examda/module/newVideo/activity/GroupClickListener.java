/*
 * Toggles one episode group of the video screen's list through the activity's listState, using the
 * expanded state captured when the listener was made.
 */
package com.example.examda.module.newVideo.activity;

import android.view.View;

/**
 * 展开或收起一组剧集.
 */
class GroupClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final boolean isExpanded;
    private final int groupPosition;

    GroupClickListener(VideoListAdapter adapter, boolean isExpanded, int groupPosition) {
        this.adapter = adapter;
        this.isExpanded = isExpanded;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // The captured flag is not read again at click time, so a listener built while the group
        // was open always collapses it.
        if (isExpanded) {
            adapter.activity.listState.collapseGroup(groupPosition);
        } else {
            adapter.activity.listState.expandGroup(groupPosition);
        }
    }
}
