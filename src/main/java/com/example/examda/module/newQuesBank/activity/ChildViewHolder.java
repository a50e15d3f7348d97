/*
 * Caches the sub-views of one child row so ChapterExpandableAdapter.getChildView can rebind a
 * recycled view without looking them up again. The adapter fills every field right after
 * inflating.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    ChildViewHolder(ChapterExpandableAdapter chapterexpandableadapter) {
        adapter = chapterexpandableadapter;
    }

    View bottomLine;
    View rowView;
    ImageView sideBar;
    ImageView statusIcon;
    TextView statusText;
    TextView titleText;
    ImageView topLine;
    final ChapterExpandableAdapter adapter;
}
