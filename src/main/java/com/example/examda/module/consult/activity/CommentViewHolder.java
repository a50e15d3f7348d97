/*
 * Holds the views of one item_comment_list row. They are found once when the row is inflated, so
 * CommentAdapter can bind reused rows without searching again.
 */
package com.example.examda.module.consult.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;

class CommentViewHolder{
                public TextView nickNameView;
		public TextView userNameView;
		public TextView diggCountView;
		public TextView timeView;
		public TextView contentView;
		public LinearLayout replyLayout;
		public ImageView diggIcon;

		public CommentViewHolder(
				CommentAdapter arg1, View arg2) {
			adapter =   arg1;
			nickNameView = (TextView) arg2.findViewById(R.id.comment_item_nickName);
			diggIcon = (ImageView) arg2.findViewById(R.id.item_img_digg);
			userNameView = (TextView) arg2.findViewById(R.id.comment_item_userName);
			diggCountView = (TextView) arg2.findViewById(R.id.comment_item_diggCount);
			contentView = (TextView) arg2.findViewById(R.id.comment_item_content);
			// Starting the tag as an empty string keeps CommentAdapter's getTag().equals("click")
			// check from meeting a null tag.
			contentView.setTag("");
			replyLayout = (LinearLayout) arg2.findViewById(R.id.comment_item_reply_layout);
			timeView = (TextView) arg2.findViewById(R.id.comment_item_time);
		}
         final CommentAdapter adapter;
	}
