package com.example.examda.module.newQuesBank.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up the group row views once, when the row is inflated. Any of them is null when the layout
 * lacks that id.
 */
class GroupViewHolder {
    GroupViewHolder(ChapterExpandableAdapter chapterexpandableadapter, View view) {
        adapter = chapterexpandableadapter;
        expandIcon = (ImageView)view.findViewById(2131362800);
        statusText = (TextView)view.findViewById(2131362803);
        titleText = (TextView)view.findViewById(2131362804);
        rowView = view.findViewById(2131362801);
        bottomLine = view.findViewById(2131362805);
        sideBar = (ImageView)view.findViewById(2131362802);
    }

    public ImageView expandIcon;
    public View rowView;
    public ImageView sideBar;
    public TextView statusText;
    public TextView titleText;
    public View bottomLine;
    final ChapterExpandableAdapter adapter;
}
