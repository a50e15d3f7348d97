/*
 * Looks up and keeps the sub-views of one group row when constructed with the inflated view. This
 * lets ChapterExpandableAdapter.getGroupView rebind recycled rows from the view tag.
 */
package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

class GroupViewHolder {
    GroupViewHolder(ChapterExpandableAdapter chapterexpandableadapter, View view) {
        adapter = chapterexpandableadapter;
        // findViewById returns null for ids missing from the layout. getGroupView null-checks only
        // rowView and titleText and uses the rest directly.
        expandIcon = (ImageView)view.findViewById(R.id.nq02_group_expand_icon);
        statusText = (TextView)view.findViewById(R.id.nq02_group_status);
        titleText = (TextView)view.findViewById(R.id.nq02_chapter_title);
        rowView = view.findViewById(R.id.nq02_group_row);
        bottomLine = view.findViewById(R.id.nq02_group_bottom_line);
        sideBar = (ImageView)view.findViewById(R.id.nq02_group_side_bar);
    }

    public ImageView expandIcon;
    public View rowView;
    public ImageView sideBar;
    public TextView statusText;
    public TextView titleText;
    public View bottomLine;
    final ChapterExpandableAdapter adapter;
}
