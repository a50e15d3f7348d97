/*
 * Hands the tapped episode's address to the screen's player, which it reaches through the
 * adapter's activity; playUrl shows a toast instead when that address is null or blank.
 */
package com.example.examda.module.newVideo.activity;

import android.view.View;

import com.example.examda.module.newVideo.entitys.VideoEntity;

/**
 * 选集: plays the episode of the row.
 */
class ChildClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    private final VideoEntity child;

    ChildClickListener(VideoListAdapter adapter, VideoEntity child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.player.playUrl(child.getUrl());
    }
}
