/*
 * Caches the three views of one item row, found once when the row is inflated: the clickable
 * container, the title text and the icon image. Group and child rows both use it.
 */
package com.example.examda.module.newVideo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.examda.R;

class VideoListHolder {
	final VideoListAdapter adapter;
	public View clickView;
	public TextView title;
	public ImageView icon;

	public VideoListHolder(VideoListAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.clickView = convertView.findViewById(R.id.layout_all);
		this.title = (TextView) convertView.findViewById(R.id.tv_title);
		this.icon = (ImageView) convertView.findViewById(R.id.iv_newest_mark);
	}
}
