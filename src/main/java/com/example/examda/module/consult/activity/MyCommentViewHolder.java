/*
 * Holds the views of one my-comments row; the adapter fills the fields when the row is first
 * inflated and reuses them through the row's tag afterward.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的评论表ViewHolder类
 */
class MyCommentViewHolder {
	
	final C23_MyComments owner;

	MyCommentViewHolder(C23_MyComments activity) {
		this.owner = activity;
	}

	TextView nameView;
	ImageView avatarView;
	TextView contentView;
	TextView titleView;
	TextView replyView;
	View dividerView;
	LinearLayout repliesLayout;
}
